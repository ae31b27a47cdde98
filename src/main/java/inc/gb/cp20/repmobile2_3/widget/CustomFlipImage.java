/*
 * Shows a round image with two faces that flips between a front picture and a rear image when
 * either face is tapped. Each constructor inflates the custom_flip_image layout into this
 * RelativeLayout and then makes this view the click handler of both faces. A tap first tells the
 * registered OnFlipListener which face was tapped, then runs FlipAnimationForUnplanned on the
 * front image. setSelected switches faces at once with no animation, and setDocImage fills the
 * front face from a path through Glide.
 */
package inc.gb.cp20.repmobile2_3.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.anim.FlipAnimationForUnplanned;

public class CustomFlipImage extends RelativeLayout implements View.OnClickListener {

    private CircleImageView frontImage;
    private ImageView rearImage;
    /**
     * Kept so setDocImage can hand it to Glide.
     */
    Context context;

    private CustomFlipImage.OnFlipListener onFlipListener;

    public CustomFlipImage(Context context) {
        super(context);
        this.context = context;
        // initViews must run before registerListener, because the listeners are set on the views
        // it looks up; the other constructors keep the same order.
        initViews(context);
        registerListener();
    }

    public CustomFlipImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
        registerListener();
    }

    public CustomFlipImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
        registerListener();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomFlipImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews(context);
        registerListener();
    }

    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated faces as children, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.custom_flip_image, this);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        frontImage = (CircleImageView) findViewById(R.id.front_image);
        rearImage = (ImageView) findViewById(R.id.rear_image);

    }

    private void registerListener(){
        frontImage.setOnClickListener(this);
        rearImage.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.front_image :
                onFlipListener.onFlip(true);
                flipCard();
                break;
            case R.id.rear_image :
                onFlipListener.onFlip(false);
                flipCard();
                break;
        }
    }

    private void flipCard(){
        FlipAnimationForUnplanned flipAnimationForUnplanned =
                new FlipAnimationForUnplanned(frontImage, rearImage);
        // The animation is reversed when the front is hidden, that is, when the rear face is
        // showing, and it is always started on the front image.
        if (frontImage.getVisibility() == View.GONE){
            flipAnimationForUnplanned.reverse();
        }
        frontImage.startAnimation(flipAnimationForUnplanned);
    }

    @Override
    public void setSelected(boolean selected) {
        // true shows the rear face and false shows the front, with no animation.
        if (selected){
            frontImage.setVisibility(View.GONE);
            rearImage.setVisibility(View.VISIBLE);
        }else {
            frontImage.setVisibility(View.VISIBLE);
            rearImage.setVisibility(View.GONE);
        }
    }

    public void setOnFlipListener(OnFlipListener onFlipListener){
        this.onFlipListener = onFlipListener;
    }

    public interface OnFlipListener{
        void onFlip(boolean front);
    }

    /**
     * A null path shows the bundled profile_img drawable; any exception raised while loading is
     * printed and ignored.
     */
    public void setDocImage(String ImagePath) {
        try {
            if (ImagePath != null) {
                Log.d("ImagePath", ImagePath);
                Glide.with(context).load(ImagePath).into(frontImage);
            } else {
                frontImage.setImageResource(R.drawable.profile_img);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
