package com.syrobex.css3browsersupport;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the property list. On a smartphone a click swaps the list for the details in one
 * container. On a tablet both fragments are on screen at once.
 */
public class MainActivity extends Activity implements PropertyFragment.Communicator {
	
	private AdView adView;
    private FragmentManager manager;
	private PropertyFragment propfragment;
	private PropertyDetailsFragment propDetFragment;
	private TextView tv;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        /*ADS*/
        adView = (AdView) this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
               
        /*GET FRAGMENTS*/
        manager = getFragmentManager();
        // The layout has a fragment_container view only in the single-pane variant. When it is
        // absent, both fragments come from the layout itself.
        final View v = findViewById(R.id.fragment_container);
        if(v == null){
        	/*TABLET*/
        	propfragment = (PropertyFragment) manager.findFragmentById(R.id.properties_fragment);
        	propDetFragment = (PropertyDetailsFragment) manager.findFragmentById(R.id.element_fragment);   	        	
        	// Without this link, clicks in the list do nothing, because the fragment only calls
        	// respond when a communicator is set.
        	propfragment.setCommunicator(this);
        }else{
        	tv = (TextView)this.findViewById(R.id.title);
        	// The title is hidden while the list is shown and set to the property name only on the
        	// details screen, which a recreated activity may have restored.
        	tv.setVisibility(manager.findFragmentByTag("PropDetFragment") == null ? View.GONE : View.VISIBLE);
        	// A recreated activity gets its fragments back from the saved state, so the list is
        	// added only when there is none yet.
        	propfragment = (PropertyFragment) manager.findFragmentByTag("PropFragment");
        	if(propfragment == null){
        		propfragment = new PropertyFragment();
        		FragmentTransaction transaction = manager.beginTransaction();
        		transaction.add(R.id.fragment_container, propfragment, "PropFragment");
        		transaction.commit();
        	}
    		propfragment.setCommunicator(this);
        }      
    }
    
    @Override
    protected void onDestroy() {
    	adView.destroy();
    	super.onDestroy();
    }

    @Override
	public void onBackPressed() {
    	// The back stack holds only the details transaction, so going back restores the list. The
    	// title is hidden again to match.
    	super.onBackPressed();
    	if(tv != null){
    		tv.setVisibility(View.GONE);
    	} 	
    }
		
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public void respond(final Css3Property property){
    	if(property != null){
	    	// On a smartphone propDetFragment stays set after going back, so isVisible is needed
	    	// to tell the two layouts apart.
	    	if((propDetFragment != null) && (propDetFragment.isVisible())){
	    		/*TABLET*/
	    		propDetFragment.setView(property);
	    	}else{
	    		/*SMARTPHONE*/
	    		tv.setText(property.getName());
	    		tv.setVisibility(View.VISIBLE);
	    		FragmentTransaction transaction = manager.beginTransaction();
	    		propDetFragment = new PropertyDetailsFragment();
	    		transaction.add(R.id.fragment_container, propDetFragment, "PropDetFragment");
				transaction.remove(propfragment);
	    		transaction.addToBackStack(null);
	    		transaction.commit();
	    		// The fragment's view must exist before setView looks up its grid, so the
	    		// transaction runs at once instead of later.
	    		manager.executePendingTransactions();
	    		propDetFragment.setView(property);			
	    	}
	    	
    	}else{
    		Toast.makeText(getApplicationContext(), "null", Toast.LENGTH_SHORT ).show();
    	}
    	
    }

}
