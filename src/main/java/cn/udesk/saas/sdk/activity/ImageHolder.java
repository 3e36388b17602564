/*
 * Shows an image message as one ImageView bubble beside the avatar. The NormalHolder superclass
 * handles the avatar, the state panel and the padding swap. This class only re-anchors the image
 * and the retry panel for each side and takes its bitmap from the shared cache.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ImageHolder extends NormalHolder {

	ImageHolder(UDIMChatAdatper adapter) {
		super(adapter);
	}

	private ImageView mIv;

	@Override
	public void initUI(View view) {
		super.initUI(view);
		mIv = (ImageView) view.findViewById(adapter.itemImage);
	}

	@Override
	View getSubjectContent() {
		return mIv;
	}

	@Override
	void toLeft() {
		super.toLeft();
		mIv.setBackgroundResource(adapter.idBgLeft);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
		// Clearing the opposite anchor is needed because rows are recycled across sides, and
		// RelativeLayout would otherwise keep both LEFT_OF and RIGHT_OF rules.
		lp.addRule(RelativeLayout.LEFT_OF, 0);
		lp.addRule(RelativeLayout.RIGHT_OF, adapter.idAvatar);
		// The retry panel sits next to the image, on the side away from the avatar.
		lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
		lp.addRule(RelativeLayout.LEFT_OF, 0);
		lp.addRule(RelativeLayout.RIGHT_OF, adapter.itemImage);

	}

	@Override
	void toRight() {
		super.toRight();
		mIv.setBackgroundResource(adapter.idBgRight);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIv.getLayoutParams();
		lp.addRule(RelativeLayout.RIGHT_OF, 0);
		lp.addRule(RelativeLayout.LEFT_OF, adapter.idAvatar);
		lp = (RelativeLayout.LayoutParams) retryPanel.getLayoutParams();
		lp.addRule(RelativeLayout.RIGHT_OF, 0);
		lp.addRule(RelativeLayout.LEFT_OF, adapter.itemImage);

	}

	@Override
	public void bind(Context context) {
		// Bitmaps come from the cache filled by addLocalBitmap, keyed by localPath. On a miss the
		// view's image is cleared.
		if (adapter.mLruImageCache.get(message.localPath) != null) {
			mIv.setImageBitmap(adapter.mLruImageCache.get(message.localPath));
		} else {
			mIv.setImageDrawable(null);
		}

	}

	@Override
	int getLayoutResId() {
		return adapter.LAYOUT_ID_IMAGE;
	}

}
