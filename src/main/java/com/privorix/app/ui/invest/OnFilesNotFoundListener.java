package com.privorix.app.ui.invest;

/**
 * Host of ProductRelatedFilesFragment: told when the product has no files.
 */
interface OnFilesNotFoundListener {
	void onFilesNotFound();
}
