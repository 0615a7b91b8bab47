/*
 * Asks the system content picker for images on behalf of a fragment and turns the result into
 * ImageBeans. getPhotoListFromSelector starts the picker and remembers the limit. The fragment
 * must pass its onActivityResult on to this class, which filters by request code and reports to
 * the listener.
 */
package com.evratix.baseproject.impl.photoselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with Android's own picker for a fragment, and hands at most the asked number of
 * them to its listener.
 */
public class PhotoSelectorImpl {
    public static final int REQUEST_PHOTO_SELECTOR = 1000;
    public static String CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME;
    private final IPhotoBackListener mPhotoBackListener;
    private final Fragment mFragment;
    private int mMaxCount;

    public PhotoSelectorImpl(IPhotoBackListener photoBackListener, Fragment fragment, int cropShape) {
        mPhotoBackListener = photoBackListener;
        mFragment = fragment;
    }

    public void getPhotoListFromSelector(int maxCount, ArrayList<String> selected) {
        mMaxCount = maxCount;
        // Multiple selection is requested only when more than one picture is allowed.
        mFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), REQUEST_PHOTO_SELECTOR);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks return without calling the listener.
        if (requestCode != REQUEST_PHOTO_SELECTOR || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<ImageBean> photos = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        // Example: 5 pictures picked with a limit of 3 keeps the first 3, and a limit of 0 keeps
        // none, which ends in failure.
        for (int i = 0; clip != null && i < clip.getItemCount() && photos.size() < mMaxCount; i++) {
            photos.add(new ImageBean(clip.getItemAt(i).getUri().toString()));
        }
        // A single pick arrives as getData with no ClipData.
        if (clip == null && data != null && data.getData() != null) {
            photos.add(new ImageBean(data.getData().toString()));
        }
        if (photos.isEmpty()) {
            mPhotoBackListener.getPhotoFailure("no picture");
        } else {
            mPhotoBackListener.getPhotoSuccess(photos);
        }
    }

    public interface IPhotoBackListener {
        void getPhotoSuccess(List<ImageBean> photoList);

        void getPhotoFailure(String errorMsg);
    }
}
