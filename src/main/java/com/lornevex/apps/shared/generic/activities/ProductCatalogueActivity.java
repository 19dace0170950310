/*
 * Shows a full-screen image gallery where each page of a ViewPager holds a zoomable image and a
 * strip of thumbnails below lets the user jump between pages. onCreate first fills the shared
 * images list, then creates the adapter, whose page count and per-page URLs both read that list.
 * As the pager creates each page, the adapter also builds a matching thumbnail and inserts it into
 * the strip in page order. A single Glide load per page fills both the large image and its
 * thumbnail.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lornevex.apps.shared.R;

import java.util.ArrayList;

public class ProductCatalogueActivity extends AppCompatActivity {

    public static final String TAG = ProductCatalogueActivity.class.getSimpleName();


    ImageButton closeButton;
    ViewPager pager;

    LinearLayout thumbnails;

    public static final String EXTRA_NAME = "images";

    /**
     * Image URLs, one per page; must be filled before the adapter is attached because getCount
     * reads its size.
     */
    ArrayList<String> images;

    private GalleryPagerAdapter adapter;

    /**
     * Read from the int extra "productID"; stays 0 when there is no intent or the extra is absent.
     */
    int productId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_image_view);
        // Must run before the adapter is created and attached, otherwise images would still be
        // null when the pager asks for the count.
        startGalleryActivity();
        Intent intent = getIntent();
        productId = 0;
        if (intent != null) {
            if (intent.hasExtra("productID")) {
                productId = intent.getIntExtra("productID", 0);
            }
        }

        pager = findViewById(R.id.pager2);

        thumbnails = findViewById(R.id.thumbnails);
        closeButton = findViewById(R.id.btn_close);

        adapter = new GalleryPagerAdapter(this);
        pager.setAdapter(adapter);

        // Keeps up to six pages on each side of the current one alive; with nine images, opening
        // at page 0 creates pages 0 to 6, so only seven thumbnails exist until the user moves
        // further right.
        pager.setOffscreenPageLimit(6);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("", "Close clicked");
                finish();
            }
        });
    }


    /**
     * Replaces images with a new fixed list of nine URLs, dropping any earlier list.
     */
    public void startGalleryActivity() {
        images = new ArrayList<String>();

        images.add("http://sourcey.com/images/product_stock/salvador-dali-metamorphosis-of-narcissus.jpg");
        images.add("http://sourcey.com/images/product_stock/salvador-dali-the-dream.jpg");
        images.add("http://sourcey.com/images/product_stock/salvador-dali-persistence-of-memory.jpg");
        images.add("http://sourcey.com/images/product_stock/simpsons-persistence-of-memory.jpg");
        images.add("http://sourcey.com/images/product_stock/salvador-dali-the-great-masturbator.jpg");
        images.add("https://techcrunch.com/wp-content/uploads/2017/02/android-studio-logo.png?w=1390&crop=1");
        images.add("https://cdn.neow.in/news/images/uploaded/2017/05/1495072471_android-studio_story.jpg");
        images.add("https://www.gettyimages.ie/gi-resources/images/Homepage/Hero/UK/CMS_Creative_164657191_Kingfisher.jpg");
        images.add("https://i.pinimg.com/736x/b7/6c/ae/b76caeef63f1203ee69a67dfb81c741a--iphone-wallpaper-iphone-.jpg");
    }

    // This adapter is used by the ViewPager.
    class GalleryPagerAdapter extends PagerAdapter {
        Context _context;
        LayoutInflater _inflater;

        public GalleryPagerAdapter(Context context) {
            _context = context;
            _inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // One page per URL, so nine pages with the list built above.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself, so identity comparison
            // suffices; the cast requires the slide layout's root to be a LinearLayout.
            return view == (LinearLayout)object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflate a view from the layout resource
            final View view = _inflater.inflate(R.layout.slide, container, false);
            // Inflated with attachToRoot false, so the page must be added to the container here.
            container.addView(view);


            // Configure and add the thumbnail to the thumbnails view
            final int imageViewPadding = thumbnails.getPaddingTop();
            // Square thumbnail side is the space reserved below the pager (its bottom margin)
            // minus top and bottom padding, e.g. margin 100px and padding 10px give 80px; requires
            // the pager's layout params to be FrameLayout params.
            int imageViewHeight = ((FrameLayout.LayoutParams)pager.getLayoutParams()).bottomMargin - imageViewPadding * 2;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageViewHeight, imageViewHeight);
            // Right margin equal to the padding keeps the gap between thumbnails the same as the
            // strip's edge spacing.
            params.setMargins(0, 0, imageViewPadding, 0);

            final ImageView thumbView = new ImageView(_context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.setLayoutParams(params);
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("", "Thumbnail clicked");
                    pager.setCurrentItem(position);
                }
            });
            // Thumbnails are tagged with their page position and kept in page order. A page that
            // is instantiated again replaces its earlier thumbnail.
            View oldThumb = thumbnails.findViewWithTag(position);
            if (oldThumb != null) {
                thumbnails.removeView(oldThumb);
            }
            thumbView.setTag(position);
            // Finds the first child whose Integer tag is greater than this position; e.g. tags 0,
            // 1, 3 and position 2 stop at index 2, giving 0, 1, 2, 3. Children without Integer
            // tags are stepped over.
            int index = 0;
            while (index < thumbnails.getChildCount()
                    && !(thumbnails.getChildAt(index).getTag() instanceof Integer
                    && (Integer) thumbnails.getChildAt(index).getTag() > position)) {
                index++;
            }
            thumbnails.addView(thumbView, index);

            final SubsamplingScaleImageView imageView = view.findViewById(R.id.image);


            // The load finishes later, so both views stay blank until then; only onResourceReady
            // is overridden, so nothing here reacts to a failed load.
            Glide.with(_context).load(images.get(position)).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {

                    imageView.setImage(ImageSource.bitmap(bitmap));
                    thumbView.setImageBitmap(bitmap);

                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the page view is removed; its thumbnail stays in the strip and is swapped out
            // only if the page is created again.
            container.removeView((LinearLayout)object);
        }
    }
}
