/*
 * Holds the root view and three image slots of one module layout. The slots are filled through
 * ButterKnife from the view passed to the constructor, while rootView is assigned by the caller.
 */
package com.lordera.qichechaoren.home.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

class Extra21ViewCreator$ViewHolder {

	View rootView;

	@Bind(2131559407)
	ImageView ivLeft1;
	@Bind(2131559414)
	ImageView ivLeft2;
	@Bind(2131559408)
	ImageView ivRight1;

	Extra21ViewCreator$ViewHolder(View view) {
		ButterKnife.bind(this, view);
	}
}
