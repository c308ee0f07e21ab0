/*
 * Loads the CSS3 property list from the css3.xml asset and shows the property names in a ListView.
 * onCreate parses the whole file before onCreateView runs. Parsing fills two parallel lists:
 * css3PropertyArray holds the parsed objects and css3PropertyNameArray holds their names at the
 * same indexes. A click looks up the object at the clicked position and hands it to the
 * Communicator that the activity registered through setCommunicator. Parsing runs on the calling
 * thread during onCreate.
 */
package com.syrobex.css3browsersupport;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PropertyFragment extends Fragment {
	
	/* Our fragment needs to communicate with the Activity that contains it. 
	 * After user clicks in the OnItemClickListener, 
	 * then call the respond() method of the class that implements Communicator
	 */
	public interface Communicator {
		/**
		 * Called with the object stored at the clicked position in css3PropertyArray.
		 */
		public void respond(Css3Property property);
	}
	
	/**
	 * Stays null until setCommunicator runs; clicks made before then are dropped.
	 */
	private Communicator comm;
	
	private static final String TAG="PropertyFragment"; 
	
	/**
	 * Both lists are created at START_DOCUMENT and appended to together at each closing tag
	 * element, so index i in one matches index i in the other.
	 */
	private ArrayList<Css3Property> css3PropertyArray;
	private ArrayList<String> css3PropertyNameArray;
	public Css3Property selectedProperty;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// Runs in onCreate so the lists exist before onCreateView hands the names to the adapter;
		// getActivity is already set because the fragment is attached by then.
		initialiseCss3List();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.properties_fragment, container, false);
	
		// The adapter shows the names list directly, so a click position also indexes
		// css3PropertyArray.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, css3PropertyNameArray);
		ListView listview = (ListView)view.findViewById(R.id.propertiesListView);
    	listview.setAdapter(adapter);
    	
    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View view, int pos,
    	            long id) {
    	    	
    	    	if (comm != null){
    	    		comm.respond(css3PropertyArray.get(pos));
    	    	}
    	    }
    	});
    	
		return view;
	}
		
	public Css3Property getProperty(){
		return selectedProperty;
	}

	/*XML*/
	private void initialiseCss3List (){		
		getXml();		
	}	
	
	/**
	 * Opens the asset with namespace processing off, so element names come back as written. A null
	 * encoding in setInput lets the parser detect it. The stream is closed once parseXml returns,
	 * and exceptions from opening or setting up the parser are only logged.
	 */
	private String getXml(){
		String xml = "";
		try {
			XmlPullParserFactory factory =XmlPullParserFactory.newInstance();
		    factory.setNamespaceAware(true);
		    XmlPullParser xpp = factory.newPullParser();

		    InputStream in_s = getActivity().getApplicationContext().getAssets().open("css3.xml");
		    xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		    xpp.setInput(in_s, null);

		    parseXml(xpp);
		    in_s.close();
	    }catch (XmlPullParserException e) {
	      Log.e(TAG, e.getLocalizedMessage());
	    }catch (IOException e) {
	      Log.e(TAG, e.getLocalizedMessage());
	    }
		return xml;
	}
	
	/**
	 * Walks the event stream once. It creates a property at each opening tag element, fills it
	 * from the child elements that follow, and stores it when that tag element closes.
	 */
	private void parseXml(XmlPullParser parser){
		
		Css3Property prop = null;
		int eventType;
		String temp;
		try {
			eventType = parser.getEventType();
			// nextText in the cases below leaves the parser on the child's end tag, and the next
			// call here steps past it. END_TAG events that reach the switch therefore come only
			// from elements not read with nextText, such as tag.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
						css3PropertyArray = new ArrayList<Css3Property>();
						css3PropertyNameArray= new ArrayList<String>();
					 break;
				
				  case XmlPullParser.START_TAG:
					String name= parser.getName();
					// Child elements are read into prop, so they must appear inside a tag element;
					// prop is null before the first one.
					if (name.equalsIgnoreCase("tag")){
						prop = new Css3Property();
					} else if (name.equalsIgnoreCase("name")){
						prop.setName(parser.nextText());
					} else if (name.equalsIgnoreCase("ie")){
						// Each browser value is decoded the same way. False, na or empty gives
						// 0.0, and true gives 1.0. Text containing pre drops its first three
						// characters and is negated, with a bare pre counting as 1, so pre4 gives
						// -4.0 and pre gives -1.0. Anything else is parsed as a number, so 9 gives
						// 9.0. Only this element and ieMobile trim the text before the false
						// check.
						temp = parser.nextText().toString();
						if (temp == null || temp.trim().equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setIe(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setIe(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setIe(1.0f);
						} else {
							// Text that is not a number makes Float.parseFloat throw
							// NumberFormatException, which neither catch block in this method
							// handles.
							prop.setIe(Float.parseFloat(temp));
						}
						
					} else if (name.equalsIgnoreCase("opera")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setOpera(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setOpera(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setOpera(1.0f);
						} else {
							prop.setOpera(Float.parseFloat(temp));
						}
						
					} else if (name.equalsIgnoreCase("firefox")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setFirefox(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setFirefox(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setFirefox(1.0f);
						} else {
							prop.setFirefox(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("chrome")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setChrome(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setChrome(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setChrome(1.0f);
						} else {
							prop.setChrome(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("safari")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setSafari(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setSafari(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setSafari(1.0f);
						} else {
							prop.setSafari(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("ieMobile")){
						temp = parser.nextText().toString();
						if (temp == null || temp.trim().equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmIe(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmIe(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmIe(1.0f);
						} else {
							prop.setmIe(Float.parseFloat(temp));
						}
						
					} else if (name.equalsIgnoreCase("operaMobile")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmOpera(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmOpera(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmOpera(1.0f);
						} else {
							prop.setmOpera(Float.parseFloat(temp));
						}
						
					} else if (name.equalsIgnoreCase("ffMobile")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmFirefox(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmFirefox(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmFirefox(1.0f);
						} else {
							prop.setmFirefox(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("chromeMobile")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmChrome(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmChrome(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmChrome(1.0f);
						} else {
							prop.setmChrome(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("safariMobile")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmSafari(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmSafari(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmSafari(1.0f);
						} else {
							prop.setmSafari(Float.parseFloat(temp));
						}
					} else if (name.equalsIgnoreCase("android")){
						temp = parser.nextText();
						if (temp == null || temp.equalsIgnoreCase("false") || (temp.equalsIgnoreCase("na")) || (temp.length() == 0)){
							prop.setmAndroid(0.0f);
						} else if (temp.contains("pre")){
							temp = temp.substring(3);
							if (temp.isEmpty()){
								temp = "1";
							};
							prop.setmAndroid(Float.parseFloat(temp)*(-1.0f));
						} else if (temp.equalsIgnoreCase("true")){
							prop.setmAndroid(1.0f);
						} else {
							prop.setmAndroid(Float.parseFloat(temp));
						}
					} 
					break;
				 
				  case XmlPullParser.END_TAG:
					  // Only the end of a tag element commits prop; the same object stays in prop
					  // until the next tag element replaces it.
					  if(parser.getName().equalsIgnoreCase("tag")) {		
						  if (prop != null){
							  // The name goes into the parallel list at the same moment, which
							  // keeps both lists the same length.
							  css3PropertyArray.add(prop);
							  css3PropertyNameArray.add(prop.getName());
						  }
				        } 
					  break;
				  }
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			// On a parse or read error the loop stops, and the properties stored so far are kept.
			Log.e("parseXml", "XmlPullParserException");
			
		} catch (IOException e) {
			Log.e("parseXml", "IOException");
		}
		
	}
	
	/*FRAGMENT COMMUNICATION*/
	public void setCommunicator(Communicator c) {
		// MainActivity calls this after it finds or creates the fragment, including after
		// recreation, because comm is a plain field and is not saved with the fragment.
		this.comm =c;
	}
	
}
