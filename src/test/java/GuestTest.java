/*
 * Reads and edits the three guest rows of customerData, where a nonzero column 0 marks an occupied
 * row and holds the guest's arrival second. Test a lets guests arrive on the clock at the door it
 * opens. Test b, run after it on the same shop, plants rows that have each waited one second past
 * their limit and checks what happens when each wait runs out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Guests come to the open door at :00, :20 and :40 and leave when nobody greets them. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuestTest {

    @Test
    public void a_guestsComeToTheOpenDoorAndLeaveUngreeted() throws Exception {
        Game.toShop();
        // 13:00 with the door shut: nobody
        Game.setElapsed(119);
        Thread.sleep(1500);
        assertEquals(0, guests());
        Game.setElapsed(125);
        Game.press(Game.RIGHT, Game.FIRE);
        // 139 s is 13:19; the next guest arrives at 140 s, which is 13:20.
        Game.setElapsed(139);
        waitGuests(1);
        int[] guest = row();
        assertEquals(140, guest[0]);
        assertEquals(129, guest[4]);
        // Column 10 is the wait limit, 10 s here.
        assertEquals(10, guest[10]);
        // 151 s is 11 s after the arrival at 140, one second past the 10 s limit.
        Game.setElapsed(151);
        waitGuests(0);
        assertFalse(Game.flag("guestWaiting"));
        Game.setElapsed(159);
        waitGuests(1);
        assertEquals(160, row()[0]);
    }

    @Test
    public void b_eachWaitEndsByItsLimit() throws Exception {
        int[][] guests = (int[][]) Game.get("customerData");
        int health = Game.num("health");
        ((int[]) Game.get("dishIds"))[2] = 4;
        Game.set("doorOpen", Boolean.FALSE);
        // State 110 keeps the shop's update from acting on half-written rows; the rows take effect
        // once state 6 returns.
        Game.set("state", Integer.valueOf(110));
        int now = Game.num("elapsedSeconds");
        // a wrong dish (3 s), eating (11 s then the bill's 5 s), an order not brought (40 s)
        int[][] cases = {{3, 2}, {11, 1}, {40, 2}};
        for (int i = 0; i < 3; i++) {
            // Arrival is set limit + 1 s back, so each limit is already one second over; for the 3
            // s case, arrival = now - 4.
            guests[i][0] = now - cases[i][0] - 1;
            guests[i][10] = cases[i][0];
            guests[i][5] = cases[i][1];
            guests[i][9] = 5;
            guests[i][2] = 10;
        }
        Game.set("state", Integer.valueOf(6));
        Thread.sleep(400);
        assertEquals(0, guests[0][0]);
        assertEquals(health - 10, Game.num("health"));
        // The eating guest is not removed; instead its limit becomes the bill's 5 s.
        assertEquals(5, guests[1][10]);
        assertEquals(9, guests[1][13]);
        assertEquals(0, guests[2][0]);
        assertEquals(0, ((int[]) Game.get("dishIds"))[2]);
        // the bill unpaid after 5 s: the guest walks out, and nothing is paid
        int money = Game.num("money");
        // Six seconds back is past the bill's 5 s limit.
        guests[1][0] = Game.num("elapsedSeconds") - 6;
        Thread.sleep(400);
        assertEquals(0, guests[1][0]);
        assertEquals(money, Game.num("money"));
    }

    static int guests() throws Exception {
        int[][] guests = (int[][]) Game.get("customerData");
        int n = 0;
        for (int i = 0; i < 3; i++) {
            // Counts only the first three rows.
            n += guests[i][0] != 0 ? 1 : 0;
        }
        return n;
    }

    static int[] row() throws Exception {
        int[][] guests = (int[][]) Game.get("customerData");
        for (int i = 0; i < 3; i++) {
            if (guests[i][0] != 0) {
                return guests[i];
            }
        }
        // Returns null when all three rows are empty.
        return null;
    }

    static void waitGuests(int n) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (guests() != n) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(guests() + " guests, waited for " + n);
            }
            Thread.sleep(10);
        }
    }
}
