package com.RalviNex.UDPlay;

class DeferredTwoArgRunnable implements Runnable {

	private final String itemId;
	private final String itemType;

	DeferredTwoArgRunnable(String itemId2, String itemType2) {
		itemId = itemId2;
		itemType = itemType2;
	}

	@Override
	public void run() {
		UDPlayHouseActivity._this_.purchaseItem(itemId, itemType);
	}

}
