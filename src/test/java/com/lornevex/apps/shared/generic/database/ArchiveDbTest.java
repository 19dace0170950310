/*
 * Checks ArchiveDb.startAsync on a closed trip, 9001, that is stored after a fresh install and
 * login together with one sale, "SI-77". The run helper calls startAsync with the archive and
 * restore flags, sets the third flag only when both are false, and waits for onComplete; onError
 * throws. The tests check the database status code and the archive file after archiving, and the
 * sale returning after restoring. They also cover two trips archived in one call, an archived trip
 * downloaded again, a second archive run, and a cancelled payment's balances surviving the round
 * trip.
 */
package com.lornevex.apps.shared.generic.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StandInServer;

/** A closed trip's records move to the trip's archive database and back, as the trip close starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ArchiveDbTest {
    /**
     * The id serves both as the trip's route trip id and as each sale's plan id, so
     * selectAllFromTill can find the sales by it.
     */
    private static final int TRIP = 9001;
    private StandInServer server;
    private Context context;
    private Tripplans tripplans;

    @Before
    public void setUp() throws Exception {
        // The fresh install comes first, so the database holds only what setUp inserts.
        AppStart.freshInstall();
        server = AppStart.startServer();
        AppStart.startToMenu(server);
        context = AppController.getInstance();
        tripplans = new Tripplans(context);
        TripplanModel trip = new TripplanModel();
        trip.setRouteTripId(TRIP);
        trip.setTripCode("T-9001");
        trip.setDate("2026-01-05");
        trip.setStatus("C");
        tripplans.insertOrReplaceTripplanAndLines(List.of(trip));
        new SalesRecord(context).insert(context, sale("SI-77"));
    }

    private static SalesRecordModel sale(String invoiceNo) {
        SalesRecordModel sale = new SalesRecordModel();
        sale.setCustomerName("Archie Customer");
        sale.setProfileId(AppController.getInstance().getSelectedProfileId());
        sale.setStatus("C");
        sale.setInvoiceNo(invoiceNo);
        sale.setInvoiceDate(new Date());
        sale.setGrandTotal(new BigDecimal("12.50"));
        sale.setOrderType(SalesMode.SALES_COMPLETE);
        sale.setRouteTripPlanId(TRIP);
        return sale;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the trip's sales in the main database only; archived rows are not counted.
     */
    private int salesOfTrip() {
        return new SalesRecord(context).selectAllFromTill(TRIP, DatabaseHandler.getInstance(context).getReadableDatabase()).size();
    }

    /** Runs ArchiveDb over the stored trip the way the trip close does and waits for its callback. */
    private void run(boolean archive, boolean restore) {
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // read.
        boolean[] done = {false};
        new ArchiveDb().startAsync(context, tripplans.selectTripPlan(TRIP), archive, restore, !archive && !restore, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        AppStart.await(() -> done[0]);
    }

    @Test
    public void aTripIsArchivedToItsOwnFileAndRestored() {
        assertEquals(1, salesOfTrip());

        run(true, false);
        TripplanModel archived = tripplans.selectTripPlan(TRIP).get(0);
        assertEquals("A", archived.getDbStatus());
        // The expected file name carries the trip id and the digits of the trip's date as set in
        // setUp.
        assertEquals("Dbarchive900120260105.db", archived.getArchiveDbName());
        assertTrue(context.getDatabasePath(archived.getArchiveDbName()).exists());
        // After archiving, the sale is gone from the main database.
        assertEquals(0, salesOfTrip());

        run(false, true);
        assertEquals("N", tripplans.selectTripPlan(TRIP).get(0).getDbStatus());
        assertEquals(1, salesOfTrip());
        assertEquals("SI-77", new SalesRecord(context).selectAllFromTill(TRIP,
                DatabaseHandler.getInstance(context).getReadableDatabase()).get(0).getInvoiceNo());
        // After the restore, the archive file no longer exists.
        assertFalse(context.getDatabasePath(archived.getArchiveDbName()).exists());
    }

    @Test
    public void archivingTwoTripsReportsCompletion() {
        TripplanModel second = new TripplanModel();
        second.setRouteTripId(TRIP + 1);
        second.setTripCode("T-9002");
        second.setDate("2026-01-06");
        second.setStatus("C");
        tripplans.insertOrReplaceTripplanAndLines(List.of(second));
        // Both trips are gathered into one list, so a single startAsync call handles the two of
        // them.
        List<TripplanModel> trips = new ArrayList<>(tripplans.selectTripPlan(TRIP));
        trips.addAll(tripplans.selectTripPlan(TRIP + 1));
        boolean[] done = {false};

        new ArchiveDb().startAsync(context, trips, true, false, false, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });

        AppStart.await(() -> done[0]);
        assertEquals("A", tripplans.selectTripPlan(TRIP).get(0).getDbStatus());
        assertEquals("A", tripplans.selectTripPlan(TRIP + 1).get(0).getDbStatus());
    }

    @Test
    public void anArchivedTripStaysArchivedWhenDownloadedAgain() {
        run(true, false);
        TripplanModel again = new TripplanModel();
        again.setRouteTripId(TRIP);
        again.setTripCode("T-9001");
        again.setDate("2026-01-05");
        again.setStatus("C");
        // The same trip id is inserted again, as a new download would do. The stored row must keep
        // its archive status and file name.
        tripplans.insertOrReplaceTripplanAndLines(List.of(again));

        TripplanModel stored = tripplans.selectTripPlan(TRIP).get(0);
        assertEquals("A", stored.getDbStatus());
        assertEquals("Dbarchive900120260105.db", stored.getArchiveDbName());
    }

    @Test
    public void anArchivedTripIsNotArchivedAgain() {
        run(true, false);
        // This sale is added after the first archive run. Because the count afterwards is 1, the
        // second run left it in the main database.
        new SalesRecord(context).insert(context, sale("SI-78"));

        run(true, false);

        assertEquals(1, salesOfTrip());
    }

    @Test
    public void aCancelledPaymentComesBackCancelledWithItsBalances() {
        Payments payments = new Payments(context);
        PaymentModel payment = new PaymentModel();
        payment.setTripplanId(TRIP);
        payment.setAmount(new BigDecimal("40"));
        payment.setPaymentMode("Cash");
        payment.setRecordType(Payments.TYPE_PAYMENT);
        payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
        payments.insert(List.of(payment), null);
        int id = payments.getNewDocId();
        // The balances are set before the cancel. After the round trip, the old balance of 100 and
        // the credit balance of 60 (100 minus the 40 paid) must be unchanged.
        payments.updateBalance(id, new BigDecimal("100"), new BigDecimal("40"), new BigDecimal("40"), new BigDecimal("60"));
        payments.cancelPayment(id);

        run(true, false);
        run(false, true);

        PaymentModel restored = payments.selectAllfromTill(TRIP, DatabaseHandler.getInstance(context).getReadableDatabase()).get(0);
        // The restored payment keeps the status code it had after cancelPayment.
        assertEquals("CL", restored.getPaymentStatus());
        assertEquals(0, new BigDecimal("100").compareTo(restored.getOldBalance()));
        assertEquals(0, new BigDecimal("60").compareTo(restored.getCreditBalance()));
    }
}
