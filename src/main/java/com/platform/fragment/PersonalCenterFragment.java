/*
 * Shows the signed-in user's profile inside the host BaseMainActivity's drawer screen and opens an
 * editor for each field. On attach it registers for drawer state changes and opens the drawer;
 * drawerOpen then decides whether a row tap only closes the drawer or launches an editor. Profile
 * text comes from the application's current User. The thumbnail is shown directly, while the full
 * image is downloaded, scaled, cropped to a circle and handed to the activity's circle menu on the
 * UI thread through PortraitUpdateRunnable. Editor results come back through onActivityResult,
 * which rebinds text and images.
 */
package com.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.platform.DrawerState;
import com.platform.DrawerStateListener;
import com.platform.activity.ChangePasswordActivity;
import com.platform.activity.LoginActivity;
import com.platform.activity.PersonalSetActivity;
import com.platform.activity.UserInfoSetActivity;
import com.platform.base.AppConfig;
import com.platform.base.BaseApplication;
import com.platform.base.SharedPrefs;
import com.platform.callback.ResultCallback;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.R;
import com.platform.entity.User;
import com.platform.request.ImageLoader;
import com.platform.util.CommonUtils;

public class PersonalCenterFragment extends Fragment implements View.OnClickListener, DrawerStateListener, ResultCallback {
    /**
     * Package-private so PortraitUpdateRunnable can reach the activity's circle menu.
     */
    BaseMainActivity mainActivity;
    private RelativeLayout infoLayout, wechatLayout, passLayout, compNameLayout, compAddLayout, compRenameLayout, telLayout, mailLayout, blankLayout;
    private SimpleDraweeView portraitView;
    private TextView nicknameText, wechatText, compNameText, compAddText, nameText, telText, emailText;
    private Button logoutButton;
    private View rootView;
    private Activity hostActivity;
    private BaseApplication app;
    private User user;
    private String headUrl = "";
    private volatile boolean ready = true;
    /**
     * Written by onStateChanged and read in onClick; volatile so a change written on another
     * thread is seen by the click handler.
     */
    private volatile boolean drawerOpen = false;
    private volatile boolean busy = false;
    /**
     * Result of the last image download after scaling and cropping; package-private so
     * PortraitUpdateRunnable reads it when it runs on the UI thread.
     */
    Bitmap roundBitmap = null;
    /**
     * Target edge length for scaling, taken from the activity's logo width in initViews.
     */
    private int maxBitmapSize;

    private void initViews() {
        portraitView = (SimpleDraweeView) rootView.findViewById(R.id.portrait_draweeView);
        infoLayout = (RelativeLayout) rootView.findViewById(R.id.pc_info);
        wechatLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_wechat);
        passLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_pass);
        compNameLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_com_name);
        compAddLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_com_add);
        compRenameLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_com_rename);
        telLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_tel);
        mailLayout = (RelativeLayout) rootView.findViewById(R.id.pc_rela_mail);
        blankLayout = (RelativeLayout) rootView.findViewById(R.id.pc_blank);

        wechatText = (TextView) rootView.findViewById(R.id.im_t_wechat);
        compNameText = (TextView) rootView.findViewById(R.id.im_t_compname);
        compAddText = (TextView) rootView.findViewById(R.id.im_t_compadd);
        nameText = (TextView) rootView.findViewById(R.id.im_t_name);
        telText = (TextView) rootView.findViewById(R.id.im_t_tel);
        emailText = (TextView) rootView.findViewById(R.id.im_t_email);

        logoutButton = (Button) rootView.findViewById(R.id.pc_logout);
        nicknameText = (TextView) rootView.findViewById(R.id.pc_nickname);
        // The stored name, or the fixed placeholder text, is overwritten a few lines below when
        // bindUserData sets the user's nickname.
        nicknameText.setText(SharedPrefs.getString("NAME", "未获取姓名"));

        // Must be set before loadHeadImage starts the download, since scaleBitmap reads it when
        // the image arrives.
        maxBitmapSize = mainActivity.getLogoWidth();
        bindUserData();
        loadHeadImage();
        infoLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        compNameLayout.setOnClickListener(this);
        compAddLayout.setOnClickListener(this);
        compRenameLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);
        blankLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    private void bindUserData() {
        nicknameText.setText(user.getNickname());
        wechatText.setText(user.getWeixin());
        telText.setText(user.getMobile());
        emailText.setText(user.getEmail());
        compAddText.setText(user.getCo_addr());
        compNameText.setText(user.getCompany());
        nameText.setText(user.getName());
        // Also pushes the nickname to the host activity so its own label matches this screen.
        mainActivity.setNameText(user.getNickname());
    }

    private void loadHeadImage() {
        // Nothing is loaded when the user has no head image; the portrait views keep whatever they
        // showed before.
        if (user.getHeadimage() != null) {
            headUrl = user.getHeadimage().getThumb();
            if (!CommonUtils.isEmpty(headUrl)) {
                // The stored URL has a fixed host prefix replaced with AppConfig.baseUrl; URLs
                // without that prefix pass through unchanged.
                headUrl = headUrl.replace("http://www.app-server.example/", AppConfig.baseUrl);
                Log.i("PersonalCenterFragment", "headUrl:" + headUrl);
                Uri uri = Uri.parse(headUrl);
                portraitView.setImageURI(uri);
            }
            // The thumbnail fills the drawee view directly, while the full-size source goes
            // through downloadImage and comes back as a Bitmap for the circular portrait.
            String portraitUrl = user.getHeadimage().getSrc();
            if (!CommonUtils.isEmpty(portraitUrl)) {
                portraitUrl = portraitUrl.replace("http://www.app-server.example/", AppConfig.baseUrl);
                downloadImage(portraitUrl);
            }
        }
    }

    // Enlarges a bitmap whose width or height is below maxBitmapSize
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Log.i("PersonalCenterFragment", "scalingBitmap:" + bitmap);
        if (bitmap == null)
            return null;
        // With maxBitmapSize 200, a 100x50 image gets scales 2 and 4, takes 4 and becomes 400x200;
        // 100x300 is scaled by 2 to 200x600, and 300x100 by 2 to 600x200. Each time the shorter
        // side ends at maxBitmapSize and the aspect ratio is kept.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < maxBitmapSize && height < maxBitmapSize) {
            // The string round-trip yields float values, so the division is not truncated to an
            // integer.
            float xScale = Float.valueOf(maxBitmapSize + "") / Float.valueOf(width + "");
            float yScale = Float.valueOf(maxBitmapSize + "") / Float.valueOf(height + "");
            Matrix matrix = new Matrix();
            matrix.postScale(Math.max(xScale, yScale), Math.max(xScale, yScale));
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else if (width < maxBitmapSize && height > maxBitmapSize) {
            float xScale = Float.valueOf(maxBitmapSize + "") / Float.valueOf(width + "");
            float yScale = xScale;
            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else if (width > maxBitmapSize && height < maxBitmapSize) {
            float yScale = Float.valueOf(maxBitmapSize + "") / Float.valueOf(height + "");
            float xScale = yScale;
            Matrix matrix = new Matrix();
            matrix.postScale(xScale, yScale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // An image with both sides above maxBitmapSize, or with a side exactly equal to it,
        // matches no branch and is returned unchanged.
        return bitmap;
    }

    /**
     * Returns a new square ARGB_8888 bitmap whose side is the input's shorter edge, with
     * everything outside the inscribed circle transparent. For a 600x200 input the output is
     * 200x200 with a circle of radius 100 centred at (100,100); the source is drawn from the
     * origin at full size, so only its left 200 columns land in the output.
     */
    public Bitmap cropToCircle(Bitmap bitmap) {
        Log.i("PersonalCenterFragment", "getCroppedBitmap:" + bitmap);
        Bitmap output = null;
        if (bitmap == null) {
            return null;
        }

        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        // Only the opaque alpha of this fill matters; under SRC_IN the bitmap's own colours
        // replace it inside the circle.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Integer division happens before the float conversion, so an odd edge of 201 gives a
        // radius of 100.
        float circleR = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() / 2 : bitmap.getWidth() / 2;

        paint.setAntiAlias(true);
        // Clears the new canvas to fully transparent so the corners outside the circle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // the circle acts as a mask; SRC_IN keeps only the bitmap pixels inside it
        canvas.drawCircle(circleR, circleR, circleR, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // user must be fetched before initViews, because bindUserData and loadHeadImage read it;
        // hostActivity was set earlier in onAttach.
        app = (BaseApplication) hostActivity.getApplication();
        user = app.getCurrentUser();
        // The view is inflated again on every call, so each call rebinds all text and reloads both
        // images.
        rootView = inflater.inflate(R.layout.f_personal_center, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("PersonalCenterFragment", "onActivityResult");
        switch (requestCode) {
            // 10101 is the request code of every PersonalSetActivity launch; the user is re-read
            // from the application so the edited field shows.
            case 10101:
                user = app.getCurrentUser();
                bindUserData();
                break;
            // 10102 comes from the UserInfoSetActivity launch, and its flag extra picks the
            // refresh: 1 reloads images, 2 rebinds text, 3 does both, and any other value
            // refreshes nothing.
            case 10102:
                int flag = data.getIntExtra("flag", 0);
                if (flag == 1) {
                    loadHeadImage();
                } else if (flag == 2) {
                    bindUserData();
                } else if (flag == 3) {
                    bindUserData();
                    loadHeadImage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        mainActivity = (BaseMainActivity) activity;
        // The listener is set before openDrawer so drawerOpen can follow the drawer from the
        // start.
        mainActivity.setStateListener(this);
        mainActivity.openDrawer();
    }

    @Override
    public void onStateChanged(DrawerState state) {
        // Any state other than OPEN counts as closed.
        switch (state) {
            case OPEN:
                drawerOpen = true;
                break;
            default:
                drawerOpen = false;
        }
    }

    @Override
    public void onError(Exception e) {

    }

    public void downloadImage(String portraitUrl) {
        // A new ImageLoader is made per call and given this fragment as its callback, so the
        // result comes back through onData.
        ImageLoader loader = new ImageLoader(app);
        loader.loadImage(this, portraitUrl);
    }

    @Override
    public void onResult(String api, Object object) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onData(String action, Object object) {
        // Scaling and cropping run on whichever thread delivers the result; only the hand-off to
        // the circle menu is posted to the UI thread.
        if (action.equals("imageDownload")) {
            // scaleBitmap and cropToCircle both return null for a null input, so a null result is
            // passed on to the runnable as null.
            roundBitmap = scaleBitmap((Bitmap) object);
            roundBitmap = cropToCircle(roundBitmap);
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new PortraitUpdateRunnable(this));
                Log.i("PersonalCenterFragment", "roundCornerBitmap:" + roundBitmap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.pc_info:
                // Every row follows the same rule: while the drawer is open a tap only closes it,
                // and the editor opens on a tap with the drawer closed.
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(hostActivity, UserInfoSetActivity.class);
                    Bundle bundle = new Bundle();
                    // headUrl is the rewritten thumbnail URL, or the empty string when the user
                    // has no thumbnail.
                    bundle.putString("image", headUrl);
                    bundle.putString("nickname", user.getNickname());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10102);
                }
                break;
            case R.id.pc_rela_wechat:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    // Each PersonalSetActivity row sends its own pen_cen value with the current
                    // field text, and all share request code 10101, so onActivityResult refreshes
                    // them the same way.
                    intent.putExtra("pen_cen", 1);
                    intent.putExtra("pen_cen_data", user.getWeixin());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_rela_pass:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    // Started without a request code, so nothing is refreshed on return.
                    Intent change = new Intent(hostActivity, ChangePasswordActivity.class);
                    hostActivity.startActivity(change);
                }
                break;
            case R.id.pc_rela_com_name:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    intent.putExtra("pen_cen", 2);
                    intent.putExtra("pen_cen_data", user.getCompany());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_rela_com_add:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    intent.putExtra("pen_cen", 3);
                    intent.putExtra("pen_cen_data", user.getCo_addr());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_rela_com_rename:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    intent.putExtra("pen_cen", 4);
                    intent.putExtra("pen_cen_data", user.getName());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_rela_tel:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    intent.putExtra("pen_cen", 5);
                    intent.putExtra("pen_cen_data", user.getMobile());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_rela_mail:
                if (drawerOpen)
                    mainActivity.closeDrawer();
                else {
                    intent.setClass(getActivity(), PersonalSetActivity.class);
                    intent.putExtra("pen_cen", 6);
                    intent.putExtra("pen_cen_data", user.getEmail());
                    startActivityForResult(intent, 10101);
                }
                break;
            case R.id.pc_logout:
                // Logout finishes the host and opens LoginActivity; the fragment is still attached
                // at this point, so startActivity still has a host to start from.
                mainActivity.finish();
                intent.setClass(hostActivity, LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.pc_blank:
                // The blank area only ever closes the drawer; with the drawer closed a tap on it
                // does nothing.
                if (drawerOpen)
                    mainActivity.closeDrawer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
