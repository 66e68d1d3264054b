/*
 * Runnable that, when run, clears the selected state of its owner's frame view.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

class DeselectTask implements Runnable {
	final PanoramaItem owner;

	DeselectTask(PanoramaItem pOwner) {
		owner = pOwner;
	}

	@Override
	public void run() {
		owner.frameView.setSelected(false);
	}
}
