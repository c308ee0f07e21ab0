/*
 * Shows one property's browser support as a grid of cells, each with an icon and a label. The
 * activity calls setView once this fragment's view is in the layout. setView keeps the property
 * and gives the grid a new MyAdapter, which turns each non-zero support value into an Item with a
 * browser icon and text. The property is also written to the saved state and replayed through
 * setView in onActivityCreated, so a recreated fragment shows the same grid.
 */
package com.syrobex.css3browsersupport;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PropertyDetailsFragment extends Fragment {
	
	private View view;
	private GridView grid;
	private Css3Property property;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the framework adds the returned view to container itself.
		view = inflater.inflate(R.layout.property_compatibility_details, container, false);
    	
    	return view;
	}
	
	// The shown property is kept in the saved state, so a recreated fragment fills its grid again.
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The null check covers a save made before setView ever ran, when the stored property is
		// null.
		if(savedInstanceState != null && savedInstanceState.getSerializable("property") != null){
			setView((Css3Property) savedInstanceState.getSerializable("property"));
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("property", property);
	}
	
	/**
	 * Looks the grid up through the activity rather than this fragment's own view, so the layout
	 * must already be attached; MainActivity runs executePendingTransactions before calling this
	 * for that reason.
	 */
	public void setView(Css3Property property) {
		this.property = property;
		grid = (GridView)getActivity().findViewById(R.id.gridView);
		MyAdapter myAdapter = new MyAdapter(property);
    	grid.setAdapter(myAdapter);		
	}
	
	private class MyAdapter extends BaseAdapter {
		
		ArrayList<Item> items = new ArrayList<Item>();
		
		/**
		 * Builds the items in a fixed order: desktop Chrome, Firefox, IE, Opera and Safari, then
		 * the mobile ones ending with Android. Any value of exactly zero is skipped, so the grid
		 * holds only browsers that have an entry.
		 */
		public MyAdapter(Css3Property property) { 
			float browser ;
			
			/*Desktop browsers*/
			browser = property.getChrome();
			// A positive value is shown as is, so 10.0f becomes "10.0"; a negative one is negated
			// and gets the vendor prefix on a second line, so -4.0f becomes "4.0" followed by
			// "-webkit-".
			if(browser > 0.0f){
				items.add(new Item(R.drawable.chrome, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.chrome, String.valueOf(browser*(-1.0f)) + "\n" + "-webkit-" ));
			}
			
			browser = property.getFirefox();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.firefox, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.firefox, String.valueOf(browser*(-1.0f)) + "\n" + "-moz-" ));
			}
			
			browser = property.getIe();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.ie, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.ie, String.valueOf(browser*(-1.0f)) + "\n" + "-ms-" ));
			}
			
			browser = property.getOpera();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.opera, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.opera, String.valueOf(browser*(-1.0f)) + "\n" + "-o-" ));
			}
			
			browser = property.getSafari();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.safari, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.safari, String.valueOf(browser*(-1.0f)) + "\n" + "-webkit-" ));
			}
			
			/*Mobile browsers*/
			browser = property.getmChrome();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.mobilechrome, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.mobilechrome, String.valueOf(browser*(-1.0f)) + "\n" + "-webkit-" ));
			}
			
			browser = property.getmFirefox();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.mobilefirefox, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.mobilefirefox, String.valueOf(browser*(-1.0f)) + "\n" + "-moz-" ));
			}
			
			browser = property.getmIe();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.mobileie, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.mobileie, String.valueOf(browser*(-1.0f)) + "\n" + "-ms-" ));
			}
			
			browser = property.getmOpera();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.mobileopera, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.mobileopera, String.valueOf(browser*(-1.0f)) + "\n" + "-o-" ));
			}
			
			browser = property.getmSafari();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.mobilesafari, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.mobilesafari, String.valueOf(browser*(-1.0f)) + "\n" + "-webkit-" ));
			}
			
			browser = property.getmAndroid();
			if(browser > 0.0f){
				items.add(new Item(R.drawable.android, String.valueOf(browser)));
			} else if (browser < 0.0f){
				items.add(new Item(R.drawable.android, String.valueOf(browser*(-1.0f)) + "\n" + "-webkit-" ));
			}
			
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			items.get(position);
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the grid passes one in and takes its ViewHolder from the
			// tag, so findViewById runs only once per inflated row.
			View row = convertView;
			ViewHolder holder = null;
			if(row == null)
			{
				LayoutInflater inflater = (LayoutInflater)getActivity().getApplicationContext().getSystemService
						(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.single_grid_item, parent, false);
				holder = new ViewHolder(row);
				row.setTag(holder);
			} 
			else
			{
				holder = (ViewHolder) row.getTag();
			}

			// Both the image and the text are rewritten here because a recycled row still shows
			// the item it held before.
			Item temp = items.get(position);
			holder.getImageView().setImageResource(temp.getImage());
			holder.getTextView().setText(temp.getText());
			return row;
		}

		/**
		 * Caches the icon and label views found in one single_grid_item row.
		 */
		class ViewHolder
		{
			ImageView imgView;
			TextView textView;

			public ViewHolder(View v)
			{
				imgView = (ImageView) v.findViewById(R.id.imageView);
				textView = (TextView) v.findViewById(R.id.textView);
			}

			public ImageView getImageView()
			{
				return imgView;
			}

			public TextView getTextView()
			{
				return textView;
			}

		}
	}
	
	/**
	 * One grid cell: image is a drawable resource id and text is the label, which may hold a
	 * newline before the prefix.
	 */
	class Item
	{
		private int image;
		private String text;

		public Item(int image, String text)
		{
			this.image = image;
			this.text = text;
		}

		public int getImage()
		{
			return image;
		}

		public String getText()
		{
			return text;
		}	
	}
}
