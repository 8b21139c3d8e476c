/*
 * Shows a dialog that previews an HD item, with its banner, channel name and start time, and
 * offers two share buttons. Each button passes the preview layout to Util.shareScreenshot and then
 * closes the dialog. The item is placed in the fragment arguments by the one-argument constructor
 * and read back in onCreate. After onCreateView inflates the layout, onViewCreated finds the
 * views, fills them and attaches the click listeners.
 */
package com.norraria.yantou.activity.hd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.norraria.yantou.R;
import com.norraria.yantou.customviews.RoundCornerImageView;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

public class ShareHDDialog extends DialogFragment {
    public LinearLayout sharePyqLayout;
    public LinearLayout shareFriendLayout;
    public HDBaseIno hdInfo;
    public RoundCornerImageView imageIcon;
    public TextView titleText;
    public TextView timeText;
    public LinearLayout shareContentLayout;

    /** The framework re-creates the dialog with this constructor; hdInfo then comes from the arguments. */
    public ShareHDDialog() {
    }

    /**
     * hdInfo must not be null; onViewCreated reads it without a check. It is kept in the arguments
     * too, so a re-created dialog still has it.
     */
    public ShareHDDialog(HDBaseIno hdInfo) {
        this.hdInfo = hdInfo;
        Bundle args = new Bundle();
        args.putSerializable("hdInfo", hdInfo);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments instead of the field is what lets a re-created dialog get
        // hdInfo back; the arguments must hold it before the dialog is shown.
        hdInfo = (HDBaseIno) getArguments().getSerializable("hdInfo");
        // The style has to be set in onCreate, before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_hd);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every id looked up in onViewCreated must exist in this layout.
        View view = inflater.inflate(R.layout.dialog_share_hd, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageIcon = view.findViewById(R.id.imageIcon);
        titleText = view.findViewById(R.id.hd_title);
        timeText = view.findViewById(R.id.time);
        shareContentLayout = view.findViewById(R.id.layout_share_content);
        String bannerStr = this.hdInfo.getBanner();
        // relative banner paths are served from the static image host
        if (!StringUtils.isEmpty(bannerStr) && !bannerStr.startsWith("http")) {
            // For example, "/a.png" becomes the host prefix ending in /static followed by
            // "/a.png"; a null or empty banner and an absolute http URL are left unchanged.
            bannerStr = "http://app.example:8002/static" + bannerStr;
        }
        // If the image fails to load, the launcher icon is shown instead.
        Glide.with(this).load(bannerStr)
                .error(R.drawable.ic_launcher)
                .into(imageIcon);
        titleText.setText(hdInfo.getChannelName());
        timeText.setText(hdInfo.getStartTime());

        sharePyqLayout = view.findViewById(R.id.share_pyq);
        shareFriendLayout = view.findViewById(R.id.share_friend);
        sharePyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons differ only in the boolean they pass; both capture
                // shareContentLayout, and the dialog is dismissed right after the share call.
                Util.shareScreenshot(getActivity(), false, shareContentLayout);
                dismiss();

            }
        });
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.shareScreenshot(getActivity(), true, shareContentLayout);
                dismiss();
            }
        });
    }
}
