/*
 * Fills a seller profile screen from the SellerInfo passed in the fragment arguments. newInstance
 * wraps the model into a Bundle, the field is injected from that Bundle, and onViewCreated writes
 * each value into its bound view. NotEmptyValidator checks the name, location, about text and
 * avatar id one by one, so an empty value leaves its view as the layout defines it.
 */
package com.evrovex.ui.sellerprofile;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evrovex.ArotApplication;
import com.evrovex.R;
import com.evrovex.api.model.SellerInfo;
import com.evrovex.ui.common.BaseFragment;
import com.evrovex.util.ImageUtil;
import com.evrovex.util.validator.NotEmptyValidator;
import com.f2prateek.dart.InjectExtra;
import com.makeramen.roundedimageview.RoundedImageView;

import org.parceler.Parcels;

public class SellerProfileFragment extends BaseFragment {

    @BindView(R.id.image)
    RoundedImageView avatarImageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView location;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.about_line)
    View line;

    @InjectExtra("seller_info")
    SellerInfo sellerInfo;
    private NotEmptyValidator validator;

    public static SellerProfileFragment newInstance(SellerInfo sellerInfo) {
        Bundle args = new Bundle();
        args.putParcelable("seller_info", Parcels.wrap(sellerInfo));
        SellerProfileFragment fragment = new SellerProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @LayoutRes @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_seller_profile;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new validator is made on every view creation, and each check below uses it.
        validator = new NotEmptyValidator();

        if (validator.validate(sellerInfo.getOwnerName())) {
            name.setText(sellerInfo.getOwnerName());
        }

        // location, about and line are only ever set to VISIBLE here; nothing in this class hides
        // them.
        if (validator.validate(sellerInfo.getOwnerLocation())) {
            location.setVisibility(View.VISIBLE);
            location.setText(sellerInfo.getOwnerLocation());
        }

        // The divider line is shown together with the about text, so the line appears only when
        // there is about text.
        if (validator.validate(sellerInfo.getAbout())) {
            line.setVisibility(View.VISIBLE);
            about.setVisibility(View.VISIBLE);
            about.setText(sellerInfo.getAbout());
        }

        // The check uses the avatar id, but the URL comes from getAvatar(). The size passed is
        // 96dp converted to pixels for this device, and R.drawable.avatar goes to the loader for
        // both of its drawable arguments.
        if (validator.validate(sellerInfo.getAvatarId())) {
            int dpValue = 96;
            int pixelValue = ImageUtil.dpToPx(getContext(), dpValue);
            ArotApplication.getInstance(getActivity()).getImageLoader()
                    .loadImage(getActivity(), sellerInfo.getAvatar().getUrl(pixelValue), avatarImageView, R.drawable.avatar,
                            R.drawable.avatar);
        }
    }

}
