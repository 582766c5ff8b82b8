/*
 * Turns the invite list's JSON friends into one check box each, labelled with the friend's name
 * and kept in step with the activity's inviteFriends list through the check listener. setActivity
 * must be called before the grid asks for a view, because getView reads that activity.
 */
package com.RalviNex.UDPlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.json.JSONObject;

import java.util.List;

/**
 * The invite grid's cells: a check box a friend, which adds the friend to inviteFriends or removes it.
 */
class FriendAdapter extends BaseAdapter {
	private final Context context;
	private final List<JSONObject> friends;
	private UDPlayHouseActivity activity;

	FriendAdapter(Context context, List<JSONObject> friends) {
		this.context = context;
		this.friends = friends;
	}

	void setActivity(UDPlayHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new wrapper per call still matches entries already in inviteFriends, since FbFriend
		// equality is by the wrapped object.
		final FbFriend friend = new FbFriend(friends.get(position));
		CheckBox box = new CheckBox(context);
		box.setText(friend.getFbId());
		// State is restored before the listener is attached, so re-checking an already selected
		// friend here does not add it a second time.
		box.setChecked(activity.inviteFriends.contains(friend));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (checked)
					activity.inviteFriends.add(friend);
				else
					activity.inviteFriends.remove(friend);
			}
		});
		return box;
	}
}
