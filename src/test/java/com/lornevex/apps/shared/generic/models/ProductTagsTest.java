/*
 * Checks the tag helpers of BasicProduct and the Parcel round trip of a product line. The tag JSON
 * is the same for any order of tags and parses back sorted by name, while the shown text keeps the
 * given order. A shipment line read back through ProductLine.CREATOR keeps its own class and its
 * fields.
 */
package com.lornevex.apps.shared.generic.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Tags of a product line as stored JSON and shown text, and a line passed through a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductTagsTest {

    private static Attribute tag(String name, String value) {
        Attribute attribute = new Attribute();
        attribute.setName(name);
        attribute.setValue(value);
        return attribute;
    }

    @Test
    public void sameTagsInAnyOrderGiveTheSameJson() {
        List<Attribute> tags = Arrays.asList(tag("serialNo", "S9"), tag("lotNo", "L1"));
        String json = BasicProduct.formatTagsJson(tags);
        // Reversed input gives the same JSON, so formatting does not depend on order.
        assertEquals(json, BasicProduct.formatTagsJson(Arrays.asList(tag("lotNo", "L1"), tag("serialNo", "S9"))));
        // Parsing returns the tags sorted by name, lotNo before serialNo; the list comparison
        // relies on Attribute equality by value.
        assertEquals(Arrays.asList(tag("lotNo", "L1"), tag("serialNo", "S9")), BasicProduct.parseTagsJson(json));
        // The text form keeps the given order and joins the name: value pairs with a comma.
        assertEquals("serialNo: S9, lotNo: L1", BasicProduct.formatTagsString(tags));
        // Empty input parses to null, not to an empty list.
        assertNull(BasicProduct.parseTagsJson(""));
    }

    @Test
    public void parcelledLineComesBackAsItsOwnClass() {
        ShipmentLinesModel line = new ShipmentLinesModel();
        line.setProductId(12);
        line.setUom("Box");
        line.setLotNo("L1");
        line.setTags(Arrays.asList(tag("lotNo", "L1")));
        Parcel parcel = Parcel.obtain();
        line.writeToParcel(parcel, 0);
        // Rewinds to the start so that reading begins where writing began.
        parcel.setDataPosition(0);

        // Read through the base class's creator; the next assert needs it to return the subclass.
        ProductLine back = ProductLine.CREATOR.createFromParcel(parcel);

        assertTrue(back instanceof ShipmentLinesModel);
        assertEquals(12, back.getProductId());
        assertEquals("Box", back.getUom());
        assertEquals("L1", back.getLotNo());
        assertEquals(line.getTags(), back.getTags());
        parcel.recycle();
    }
}
