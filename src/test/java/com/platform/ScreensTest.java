/*
 * Logs in as the buyer and builds one set of extras that covers what the screens read. It then
 * opens every activity the package manager lists and lets each settle. Each screen must survive
 * undestroyed, and a visible right toolbar button must carry text or a left drawable.
 */
package com.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.platform.capacity.R;
import com.platform.entity.Art;
import com.platform.entity.PreData;
import com.platform.entity.ProduceCase;
import com.platform.entity.Product;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every activity of the manifest opens, with the extras it reads, and takes its first replies.
 */
public class ScreensTest extends AppTest {

    @Test
    public void everyActivityOpens() throws Exception {
        login(BUYER, BUYER_PWD);
        ProduceCase produceCase = new ProduceCase();
        produceCase.id = "305";
        produceCase.product_number = "2000";
        Product product = new Product();
        product.id = "204";
        ArrayList<Product> products = new ArrayList<>();
        products.add(product);
        PreData preData = new PreData();
        preData.setId("204");
        ArrayList<PreData> preDatas = new ArrayList<>();
        preDatas.add(preData);

        // GET_ACTIVITIES fills PackageInfo.activities with every activity declared in the
        // manifest.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.platform.capacity", PackageManager.GET_ACTIVITIES).activities;
        // The lower bound makes the test fail if the manifest lists fewer activities, instead of
        // quietly checking fewer screens.
        assertTrue(activities.length >= 63);
        for (ActivityInfo info : activities) {
            // A fresh Intent for each activity stops the int status set for one screen from
            // reaching the next.
            Intent intent = new Intent();
            intent.putExtra("produceCase", produceCase);
            intent.putExtra("product", product);
            intent.putExtra("products", products);
            intent.putExtra("sampleInfos", preDatas);
            intent.putExtra("list", preDatas);
            intent.putExtra("arts", new ArrayList<Art>());
            intent.putExtra("iamgePath", "/sdcard/none.jpg");
            intent.putExtra("image", "");
            intent.putExtra("id", "104");
            intent.putExtra("inquiry_id", "104");
            intent.putExtra("INQUIRY_ID", "104");
            intent.putExtra("order_id", "601");
            intent.putExtra("task_id", "402");
            intent.putExtra("product_id", "204");
            intent.putExtra("status", "8");
            intent.putExtra("pen_cen", 1);
            intent.putExtra("pen_cen_data", "");
            // These screens read "status" as an int; putting an int under the same key replaces
            // the String "8".
            if (info.name.endsWith("ProofingQouteDetailActivity") || info.name.contains("TaskDetail")
                    || info.name.endsWith("PayDetail") || info.name.endsWith("OrderProcessActivity")) {
                intent.putExtra("status", 3);
            }
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = open(cls, intent);
            settle();
            // A screen that finished itself while settling, for example on an extra it could not
            // use, is reported by its class name.
            assertFalse(info.name, activity.isDestroyed());
            TextView right = (TextView) activity.findViewById(R.id.right_textview);
            // isShown is true only when the view and all its ancestors are visible, so hidden
            // right buttons are skipped; index 0 of getCompoundDrawables is the left drawable.
            if (right != null && right.isShown()) {
                assertTrue(info.name, right.length() > 0 || right.getCompoundDrawables()[0] != null);
            }
        }
    }
}
