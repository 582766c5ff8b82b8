/*
 * Wraps one friend JSONObject and reads its name and id with optString, which yields an empty
 * string for a missing field.
 */
package com.RalviNex.UDPlay;

import org.json.JSONObject;

/**
 * A friend picked in the invite grid: getFbId() is the "name" that FriendDatabase keeps, and the
 * "id" is the token that the requests dialog invites.
 */
class FbFriend {
	private final JSONObject friend;

	FbFriend(JSONObject friend) {
		this.friend = friend;
	}

	public String getFbId() {
		return friend.optString("name");
	}

	public String getInviteToken() {
		return friend.optString("id");
	}

	@Override
	public boolean equals(Object o) {
		// Compares the wrapped object by reference, so two wrappers built around one list entry
		// are equal even though they are separate instances.
		return o instanceof FbFriend && ((FbFriend) o).friend == friend;
	}

	@Override
	public int hashCode() {
		return friend.hashCode();
	}
}
