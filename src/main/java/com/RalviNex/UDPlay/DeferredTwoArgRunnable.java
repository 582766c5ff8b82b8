/*
 * Holds an item id and type and starts a purchase of them on the shared activity instance when
 * run.
 */
package com.RalviNex.UDPlay;

class DeferredTwoArgRunnable implements Runnable {

	private final String itemId;
	private final String itemType;

	DeferredTwoArgRunnable(String itemId, String itemType) {
		this.itemId = itemId;
		this.itemType = itemType;
	}

	@Override
	public void run() {
		UDPlayHouseActivity._this_.purchaseItem(itemId, itemType);
	}

}
