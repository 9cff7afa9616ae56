/*
 * Binds story objects to list rows, each showing a title and an image loaded by Picasso from the
 * app's assets. getView inflates the layout only when no recycled row is given, caching its two
 * views in a Holder stored as the row's tag so later reuse skips the lookups.
 */
package com.zensarex.truyenngungon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zensarex.truyenngansongngu.R;

import java.util.ArrayList;

public class AdapterTruyenNguNgon extends ArrayAdapter<ObjectTruyenNguNgon> {

	View row;
	private Activity context;
	private int layout;
	private ArrayList<ObjectTruyenNguNgon> list;

	public AdapterTruyenNguNgon(Context context, int textViewResourceId,
			ArrayList<ObjectTruyenNguNgon> objects) {
		super(context, textViewResourceId, objects);
		// Requires an Activity, whose layout inflater getView uses; any other Context throws
		// ClassCastException here.
		this.context = (Activity) context;
		layout = textViewResourceId;
		list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		Holder holder;
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layout, parent, false);
			holder = new Holder();
			holder.image = (ImageView) row
					.findViewById(R.id.adapter_topic_img);
			holder.txtName = (TextView) row
					.findViewById(R.id.adapter_topic_txt_name);
			row.setTag(holder);
		} else holder = (Holder) row.getTag();

		ObjectTruyenNguNgon truyenNguNgon = list.get(position);
		String tieuDe = truyenNguNgon.getTieuDe();
		String hinhAnh = truyenNguNgon.getHinhAnh();
		String url = "file:///android_asset/img/" + hinhAnh;
		Picasso.with(context).load(url).into(holder.image);
		holder.txtName.setText(tieuDe);

		return row;
	}

	public static class Holder {

		ImageView image;
		TextView txtName;

	}

}
