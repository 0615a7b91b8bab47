/*
 * Dagger module that carries a listener, a fragment and a crop shape, all fixed when the module is
 * built, into each PhotoSelectorImpl it provides.
 */
package com.evratix.baseproject.impl.photoselector;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class PhotoSeletorImplModule {
    private final PhotoSelectorImpl.IPhotoBackListener mPhotoBackListener;
    private final Fragment mFragment;
    private final int mCropShape;

    public PhotoSeletorImplModule(PhotoSelectorImpl.IPhotoBackListener photoBackListener, Fragment fragment, int cropShape) {
        mPhotoBackListener = photoBackListener;
        mFragment = fragment;
        mCropShape = cropShape;
    }

    @Provides
    PhotoSelectorImpl providePhotoSelectorImpl() {
        // The method has no scope annotation, so each call builds a new selector from the same
        // three values.
        return new PhotoSelectorImpl(mPhotoBackListener, mFragment, mCropShape);
    }
}
