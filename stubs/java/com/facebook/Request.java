// Plain stand-in for the Facebook SDK (a sign-in service) used by this project; not the SDK itself.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	private static final Map<String, JSONObject> graph = new HashMap<String, JSONObject>();

	private final Session session;
	private final String path;
	private final Object callback;

	private Request(Session session, String path, Object callback) {
		this.session = session;
		this.path = path;
		this.callback = callback;
	}

	/** Puts a node at this graph path (null removes it). */
	public static void setGraph(String path, JSONObject node) {
		if (node == null)
			graph.remove(path);
		else
			graph.put(path, node);
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, "me", callback);
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
		return new Request(session, "me/friends", callback);
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, callback);
	}

	/**
	 * Answers from the map that setGraph fills and posts the callback to the main looper, whereas
	 * the Facebook SDK sends a Graph API request over the network; a path with no node, or no
	 * opened session, gives an error response.
	 */
	public void executeAsync() {
		JSONObject found = session != null && session.isOpened() ? graph.get(path) : null;
		final Node node = found == null ? null : new Node(found);
		final Response response = node != null ? new Response(node, null)
				: new Response(null, new FacebookRequestError("no data at graph path '" + path + "' (or no opened session)"));
		final List<GraphUser> users = node == null ? null : new ArrayList<GraphUser>();
		JSONArray data = found == null ? null : found.optJSONArray("data");
		for (int i = 0; users != null && data != null && i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o != null)
				users.add(new Node(o));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback instanceof GraphUserCallback)
					((GraphUserCallback) callback).onCompleted(node, response);
				else if (callback instanceof GraphUserListCallback)
					((GraphUserListCallback) callback).onCompleted(users, response);
				else if (callback instanceof Callback)
					((Callback) callback).onCompleted(response);
			}
		});
	}

	private static class Node implements GraphUser {
		private final JSONObject json;

		Node(JSONObject json) {
			this.json = json;
		}

		public Object getProperty(String name) {
			return json.opt(name);
		}

		public String getId() {
			return json.optString("id", null);
		}

		public String getName() {
			return json.optString("name", null);
		}
	}
}
