/*
 * A three-column cascading picker. It inflates three WheelViews and keeps its own copies of the
 * data. setData fills the first wheel, then fills the second and third wheels from map lookups for
 * the first row. When the first wheel settles on a new row, the second wheel is refilled from the
 * list for that item, and the third wheel from the list keyed by the first and second items
 * joined. When the second wheel settles on a new row, only the third wheel is refilled.
 */
package com.lordera.qichechaoren.framework.widget.numPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NumPickerLayout extends LinearLayout {
	private WheelView threadWidthWheel; //轮胎宽度
	private WheelView flatRatoWheel; //扁平比
	private WheelView diameterWheel; //轮径
	/**
	 * -1 means no row has settled yet, so the first endSelect call on each wheel always counts as
	 * a change.
	 */
	private int lastFirstIndex=-1;
	private int lastSecondIndex=-1;
	private int lastThirdIndex=-1;
	private ArrayList<String> firstItems=new ArrayList<>();
	private HashMap<String, ArrayList<String>> secondItemsByFirst=new HashMap<>();
	/**
	 * Each key is the first item's text followed directly by the second item's text. For example,
	 * "205" and "55" give "20555".
	 */
	private HashMap<String, ArrayList<String>> thirdItemsByFirstSecond=new HashMap<>();
	public NumPickerLayout(Context context) {
		this(context,null);
	}

	public NumPickerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public String getDiameter(){
		return diameterWheel.getSelectedText();
	}
	
	public String getFlatRato(){
		return flatRatoWheel.getSelectedText();
	}
	
	public String getThreadWidth(){
		return threadWidthWheel.getSelectedText();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The wheels exist only after this inflate, so the getters and setData need
		// onFinishInflate to have run first.
		LayoutInflater.from(getContext()).inflate(R.layout.view_num_picker, this);
		threadWidthWheel = (WheelView) findViewById(R.id.wv_num_1);
		flatRatoWheel = (WheelView) findViewById(R.id.wv_num_2);
		diameterWheel = (WheelView) findViewById(R.id.wv_num_3);
		
		threadWidthWheel.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void endSelect(int id, String text) {
				// Only a change of row refills the dependent wheels. Settling again on the same
				// row keeps their current selections.
				if (id!=lastFirstIndex) {
					lastFirstIndex=id;
					flatRatoWheel.setData(secondItemsByFirst.get(firstItems.get(id)));
					flatRatoWheel.setDefault(0);
					String secondItem=flatRatoWheel.getSelectedText();
					diameterWheel.setData(thirdItemsByFirstSecond.get(firstItems.get(id)+secondItem));
		            diameterWheel.setDefault(0);
				}
			}

			@Override
			public void selecting(int id, String text) {
				
			}
		});
		
		flatRatoWheel.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void endSelect(int id, String text) {
				if (id!=lastSecondIndex) {
					lastSecondIndex=id;
					// The first item is read back as the first wheel's selected text, so that text
					// must match the keys of secondItemsByFirst.
					ArrayList<String> secondItems= secondItemsByFirst.get(threadWidthWheel.getSelectedText());
					diameterWheel.setData(thirdItemsByFirstSecond.get(threadWidthWheel.getSelectedText()+secondItems.get(id)));
		            diameterWheel.setDefault(0);
				}
				
			}
			
			@Override
			public void selecting(int id, String text) {
				
			}
		});
		
		diameterWheel.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void endSelect(int id, String text) {
				if (id!=lastThirdIndex) {
					lastThirdIndex=id;
				}
				
			}
			
			@Override
			public void selecting(int id, String text) {
				
			}
		});

		
	}


	
	/**
	 * The first list and the list mapped to its first item must be non-empty, because get(0) is
	 * called on both.
	 */
	public void setData(ArrayList<String> firstItems,Map<String, ArrayList<String>> secondItemsByFirst,
			Map<String, ArrayList<String>> thirdItemsByFirstSecond) {
		this.firstItems.clear();
		this.secondItemsByFirst.clear();
		this.thirdItemsByFirstSecond.clear();
		this.firstItems.addAll(firstItems);
		this.secondItemsByFirst.putAll(secondItemsByFirst);
		this.thirdItemsByFirstSecond.putAll(thirdItemsByFirstSecond);
		threadWidthWheel.setData(this.firstItems);
		threadWidthWheel.setDefault(0);
		ArrayList<String> secondItems=this.secondItemsByFirst.get(this.firstItems.get(0));
		flatRatoWheel.setData(secondItems);
		flatRatoWheel.setDefault(0);
		String secondItem=secondItems.get(0);
		ArrayList<String> thirdItems=this.thirdItemsByFirstSecond.get(this.firstItems.get(0)+secondItem);
		diameterWheel.setData(thirdItems);
		diameterWheel.setDefault(0);
	}
}
