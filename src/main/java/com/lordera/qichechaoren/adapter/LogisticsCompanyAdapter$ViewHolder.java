/*
 * Holds the letter header and company name TextViews of one company list row; the constructor has
 * ButterKnife fill both fields from the given row view.
 */
package com.lordera.qichechaoren.adapter;

import android.view.View;
import android.widget.TextView;

import com.lordera.qichechaoren.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class LogisticsCompanyAdapter$ViewHolder {
    @Bind(R.id.tv_letter)
    TextView tvLetter;
    @Bind(R.id.tv_company_name)
    TextView tvCompany;

    LogisticsCompanyAdapter$ViewHolder(View view) {
        ButterKnife.bind(LogisticsCompanyAdapter$ViewHolder.this, view);
    }

}
