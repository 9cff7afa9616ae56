/*
 * Shows the stories of one group in a list and opens the tapped one in NoiDungTruyenNguNgon.
 * onCreate reads the group from the intent, loads stories from the application database, binds
 * them through AdapterTruyenNguNgon, and on a click forwards the story's id in a "DATA" bundle. A
 * failed load shows a dialog instead.
 */
package com.zensarex.truyenngungon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zensarex.truyenngansongngu.MyApplication;
import com.zensarex.truyenngansongngu.R;

import java.util.ArrayList;

public class DanhSachTruyenNguNgon extends AppCompatActivity {

	ListView listView;
	ArrayList<ObjectTruyenNguNgon> listTruyen = new ArrayList<>();
	AdapterTruyenNguNgon adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_danh_sach_truyen_ngu_ngon);
		listView = (ListView) findViewById(R.id.lvDanhSachTruyen);

		// The launching intent must carry a "DATA" bundle, or getBundleExtra returns null and this
		// line throws; a missing "group" key reads as 0.
		int group = getIntent().getBundleExtra("DATA").getInt("group");

		getListTruyen(group);

		adapter = new AdapterTruyenNguNgon(this,
				R.layout.adapter_truyen_ngu_ngon, listTruyen);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The click position indexes listTruyen directly, which holds because the adapter
				// wraps this same list.
				ObjectTruyenNguNgon objectTruyenNguNgon = listTruyen
						.get(position);
				int _id = objectTruyenNguNgon.getId();
				Bundle b = new Bundle();
				b.putInt("id", _id);
				Intent i = new Intent(DanhSachTruyenNguNgon.this,
						NoiDungTruyenNguNgon.class);
				i.putExtra("DATA", b);
				startActivity(i);
			}
		});
	}

	public void getListTruyen(int group) {
		try {
			// Clearing first keeps repeated calls from duplicating stories; if the query throws,
			// the list stays empty and the dialog appears instead.
			listTruyen.clear();
			listTruyen.addAll(MyApplication.database
					.layDanhSachTruyenNguNgon(group));
		} catch (Exception e) {
			this.fixError();
		}
	}

	public void fixError() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Lỗi");
		dialog.setMessage("Đã có lỗi database xảy ra với bản cập nhật gần đây."
				+ " Bạn vui lòng chọn [Sửa lỗi] sau đó chọn gỡ cài đặt và cài đặt lại ứng dụng."
				+ " Rất nhiều truyện song ngữ mới đang chờ bạn.");
		dialog.setNegativeButton("không", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.setPositiveButton("Cài đặt", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// The positive button opens MyApplication.link in whichever app handles
				// ACTION_VIEW for it.
				i.setData(Uri.parse(MyApplication.link));
				startActivity(i);
			}
		});
		dialog.show();
	}
}
