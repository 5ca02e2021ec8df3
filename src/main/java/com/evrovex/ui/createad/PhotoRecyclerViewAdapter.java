/*
 * Shows the photo slots of an ad form, where each slot is a real photo, an empty dashed
 * placeholder or an add tile, and all three use one item layout. getItemViewType maps a Photo's
 * type to 0, 1 or 2, and onCreateViewHolder picks the matching holder subclass. onBindViewHolder
 * styles the shared view for that subclass, loads real photos through the application's
 * ImageLoader, and writes each bound Photo into the shared State at its position. Taps on
 * placeholders or the add tile, and taps on the remove button, go to the OnPhotoSelectionListener
 * with the adapter position.
 */
package com.evrovex.ui.createad;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.ui.common.BaseRecyclerViewAdapter;
import com.evrovex.ui.common.view.DashedBorderImageView;
import com.evrovex.util.ImageLoader;
import com.evrovex.util.Views;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

public class PhotoRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    /**
     * The photo field holds the item last bound to this holder; the subclasses add nothing, so
     * instanceof checks choose their styling and click behaviour.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout layout;
        public Photo photo;
        @BindView(R.id.photoImageView)
        DashedBorderImageView photoDashedBorderImageView;
        @BindView(R.id.removePhotoImageButton)
        ImageButton removePhotoImageButton;

        public PhotoViewHolder(FrameLayout layout) {
            super(layout);
            this.layout = layout;
            // Fills the two @BindView fields from the inflated item layout; they are null until
            // this runs.
            ButterKnife.bind(this, this.layout);
        }
    }

    public static class PhotoPlaceholderViewHolder extends PhotoViewHolder {
        public PhotoPlaceholderViewHolder(FrameLayout layout) {
            super(layout);
        }
    }

    public static class PhotoAddViewHolder extends PhotoViewHolder {
        public PhotoAddViewHolder(FrameLayout layout) {
            super(layout);
        }
    }

    @Parcel
    public static class State {
        List<Photo> objects;

        State() {
        }

        State(List<Photo> objects) {
            this.objects = objects;
        }

        void setState(List<Photo> objects) {
            this.objects = objects;
        }

        List<Photo> getState() {
            return objects;
        }

        /**
         * Replaces an existing element, so the list must already have more than index elements, or
         * List.set throws IndexOutOfBoundsException.
         */
        void set(int index, Photo photo) {
            objects.set(index, photo);
        }

        /**
         * Returns the first slot whose type prints as "ADD", or -1 if there is none; for types
         * [PHOTO, PHOTO, ADD, PLACEHOLDER] the result is 2.
         */
        int getAddIndex() {
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i).type.toString().equals("ADD")) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Treats each non-empty url as a file path; photos with a null or empty url are skipped.
         */
        List<File> getFilesToUpload() {
            List<File> files = new ArrayList<>();
            for (Photo photo : objects) {
                if (!TextUtils.isEmpty(photo.url)) {
                    files.add(new File(photo.url));
                }
            }
            return files;
        }

        /**
         * Collects the imageId of every photo that has one; photos with a null or empty id are
         * left out.
         */
        List<String> getExistingImageIds() {
            List<String> imageIds = new ArrayList<>();
            for (Photo photo : objects) {
                if (!TextUtils.isEmpty(photo.imageId)) {
                    imageIds.add(photo.imageId);
                }
            }
            return imageIds;
        }
    }

    private Context context;
    State state;
    private ImageLoader imageLoader;
    OnPhotoSelectionListener listener;

    public PhotoRecyclerViewAdapter(Context context,
                                    List<Photo> mDataset,
                                    State state,
                                    OnPhotoSelectionListener listener) {
        super(mDataset);
        this.context = context;
        // The context is cast to Activity to reach the application object, so callers must pass an
        // Activity.
        ArotApplication application = ArotApplication.getInstance((Activity) context);
        imageLoader = application.getImageLoader();
        this.state = state;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 = photo, 1 = placeholder, 2 = add button
        Photo photo = (Photo) getItem(position);
        // PLACEHOLDER gives 1, ADD gives 2 and any other type gives 0; onCreateViewHolder must
        // test the same codes.
        if (photo.type == Photo.TYPE.PLACEHOLDER) {
            return 1;
        } else if (photo.type == Photo.TYPE.ADD) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every kind inflates item_photo, so its root view must be a FrameLayout or the cast
        // fails.
        FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);

        if (viewType == 0) {
            return new PhotoViewHolder(view);
        } else if (viewType == 1) {
            return new PhotoPlaceholderViewHolder(view);
        }

        // Any viewType other than 0 or 1 gets the add-tile holder.
        return new PhotoAddViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        photoViewHolder.photo = (Photo) getItem(position);

        // Copies the bound Photo into State at the same position, keeping State aligned with the
        // list on screen; the State list must be at least as long as the adapter's data.
        state.set(position, photoViewHolder.photo);

        // Every branch sets the dash, background, scale type and remove-button visibility, because
        // a recycled holder would otherwise keep the look of the item it showed before. The
        // placeholder branch also clears any image left in the view.
        if (photoViewHolder instanceof PhotoPlaceholderViewHolder) {
            photoViewHolder.photoDashedBorderImageView.setDashEnabled(true);
            Views.setBackground(photoViewHolder.photoDashedBorderImageView, null);
            photoViewHolder.photoDashedBorderImageView.setImageDrawable(null);
            photoViewHolder.photoDashedBorderImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoViewHolder.removePhotoImageButton.setVisibility(View.GONE);
        } else if (photoViewHolder instanceof PhotoAddViewHolder) {
            photoViewHolder.photoDashedBorderImageView.setDashEnabled(false);
            photoViewHolder.photoDashedBorderImageView.setBackgroundResource(R.drawable.background_gray_corners_2dp);
            photoViewHolder.photoDashedBorderImageView.setImageResource(R.drawable.photo_camera_gray);
            photoViewHolder.photoDashedBorderImageView.setScaleType(ImageView.ScaleType.CENTER);
            photoViewHolder.removePhotoImageButton.setVisibility(View.GONE);
        } else {
            photoViewHolder.photoDashedBorderImageView.setDashEnabled(false);
            Views.setBackground(photoViewHolder.photoDashedBorderImageView, null);
            photoViewHolder.photoDashedBorderImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoViewHolder.removePhotoImageButton.setVisibility(View.VISIBLE);
            String imageUrl = photoViewHolder.photo.url;
            // Only real photos load an image, taken from the Photo's url.
            imageLoader.load(context, imageUrl, photoViewHolder.photoDashedBorderImageView);
        }

        // Listeners are set again on every bind and read getAdapterPosition when clicked, so the
        // position reported is the one current at tap time, not the one at bind time.
        photoViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty slots report a selection; taps on real photos do nothing.
                if (listener != null &&
                        (photoViewHolder instanceof PhotoPlaceholderViewHolder ||
                                photoViewHolder instanceof PhotoAddViewHolder)) {
                    listener.onPhotoSelected(photoViewHolder.getAdapterPosition());
                }
            }
        });

        // Removal is reported for any holder, but the button is visible only on real photos.
        photoViewHolder.removePhotoImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoRemoved(photoViewHolder.getAdapterPosition());
                }
            }
        });
    }
}
