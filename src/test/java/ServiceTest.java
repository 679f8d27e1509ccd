/*
 * Runs one guest through a full service in fixed name order: a to c seat the guest at table 1,
 * cook the ordered dish and take the bill, while d to f write game fields directly to test a wrong
 * dish, the dish match and the stock drain. Tests b to e depend on the guest row taken in test a.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A guest seated and ordering, the dish cooked, served and paid for. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServiceTest {

    /**
     * Guest row from test a, read after key presses. Index 7 holds the order code, packed as three
     * six-bit ingredient rows at bits 16, 8 and 0.
     */
    static int[] guest;

    @Test
    public void a_theDoorBringsTheGuestInAndTableOneTakesTheOrder() throws Exception {
        Game.toShop();
        Game.press(Game.RIGHT, Game.FIRE);
        Game.setElapsed(119);
        GuestTest.waitGuests(1);
        guest = GuestTest.row();
        Game.walk('5');
        Game.press('5');
        assertEquals(134, guest[4]);
        Game.walk('1');
        Game.press('1');
        assertEquals(1, guest[5]);
        // The dish's code in dishData column 1 must equal guest[7], and findDishName must map that
        // code back to the dish's first text.
        int dish = ((int[]) Game.get("dishIds"))[1];
        assertEquals(((int[][]) Game.get("dishData"))[dish][1], guest[7]);
        assertEquals(2, guest[11]);
        assertEquals(((String[][]) Game.get("dishTexts"))[dish][0], Game.call("findDishName", Integer.valueOf(guest[7])));
        // The new order is counted on the cook station opposite activeSlot: with activeSlot 0 it
        // is station 1.
        assertEquals(1, ((int[]) Game.get("cookStations"))[1 - Game.num("activeSlot")]);
    }

    @Test
    public void b_theKitchenCooksTheOrderedDishFromStock() throws Exception {
        Game.walk(Game.STAR);
        Game.press(Game.STAR);
        Game.waitState(9);
        int code = guest[7];
        int[] stock = (int[]) Game.get("ingredientCounts");
        // an ingredient with no stock is refused
        int unused = 0;
        // Finds the lowest ingredient missing from row 0. With row 0 bits 000101, bit 0 is set and
        // bit 1 is clear, so unused is 1 and key '2' is tried.
        while ((code >> 16 & 1 << unused) != 0) {
            unused++;
        }
        stock[unused] = 0;
        Game.press('1' + unused);
        assertTrue(Game.flag("cookFailed"));
        assertEquals(0, ((byte[]) Game.get("cookChoices"))[0]);
        stock[unused] = 10;
        // Enters the recipe row by row: key '1' plus the bit number for each set bit, then '9'
        // after every row.
        for (int row = 0; row < 3; row++) {
            for (int bit = 0; bit < 6; bit++) {
                if ((code >> (16 - 8 * row) & 1 << bit) != 0) {
                    Game.press('1' + bit);
                }
            }
            Game.press('9');
        }
        int[] before = (int[]) stock.clone();
        Game.press(Game.FIRE);
        assertEquals(99, Game.state());
        assertNotNull(Game.get("dialogButton"));
        assertEquals(code, ((int[]) Game.get("cookProgress"))[1]);
        // used totals the drop over all six counts, so at least one count must have fallen.
        int used = 0;
        for (int i = 0; i < 6; i++) {
            used += before[i] - stock[i];
        }
        assertTrue(used > 0);
        Game.press(Game.FIRE);
        Game.waitState(6);
        assertEquals(0, ((int[]) Game.get("cookStations"))[0] + ((int[]) Game.get("cookStations"))[1]);
    }

    @Test
    public void c_servingPleasesTheGuestAndTheBillPaysThePriceWithTheBonus() throws Exception {
        int health = Game.num("health");
        Game.walk('1');
        Game.press('1');
        assertEquals(health + 2, Game.num("health"));
        String praise = (String) Game.get("dialogTitle");
        String[] messages = (String[]) Game.get("messages");
        assertTrue(praise.equals(messages[6]) || praise.equals(messages[7]) || praise.equals(messages[8])
                || praise.equals(messages[9]));
        assertEquals(6, guest[11]);
        // after eating the guest asks for the bill
        guest[0] = Game.num("elapsedSeconds") - guest[10] - 1;
        Thread.sleep(400);
        assertEquals(5, guest[10]);
        int money = Game.num("money");
        int price = ((int[][]) Game.get("dishData"))[((int[]) Game.get("dishIds"))[1]][2];
        Game.press('1');
        // The bonus is added as a percent with integer division: a price of 30 with a bonus of 10
        // pays 30 * 110 / 100 = 33.
        assertEquals(money + price * (100 + Game.num("bonusPercent")) / 100, Game.num("money"));
        assertEquals(0, guest[0]);
    }

    @Test
    public void d_aWrongDishAngersTheGuest() throws Exception {
        int[][] dishData = (int[][]) Game.get("dishData");
        // The fields are rewritten under state 110, then state 6 is restored. guest[7] gets dish
        // 0's code while cookProgress holds dish 1's, which assumes the two codes differ.
        Game.set("state", Integer.valueOf(110));
        guest[0] = Game.num("elapsedSeconds");
        guest[5] = 1;
        guest[6] = 40;
        guest[10] = 40;
        guest[7] = dishData[0][1];
        ((int[]) Game.get("cookProgress"))[1] = dishData[1][1];
        Game.set("state", Integer.valueOf(6));
        Game.press('1');
        assertNull(Game.get("dialogTitle"));
        assertEquals(3, guest[10]);
        assertEquals(5, guest[11]);
        assertEquals(0, ((int[]) Game.get("cookProgress"))[1]);
    }

    @Test
    public void e_onlyTheIngredientRowsDecideTheMatch() throws Exception {
        int code = guest[7];
        int[] cooked = (int[]) Game.get("cookProgress");
        // Flipping all six bits of the lowest row still gives praise, while flipping bit 8 of row
        // 1 or bit 16 of row 0 gives none.
        cooked[1] = code ^ 0x3F;
        assertNotNull(Game.call("getPraise", Integer.valueOf(1)));
        cooked[1] = code ^ 0x100;
        assertNull(Game.call("getPraise", Integer.valueOf(1)));
        cooked[1] = code ^ 0x10000;
        assertNull(Game.call("getPraise", Integer.valueOf(1)));
        cooked[1] = 0;
    }

    @Test
    public void f_cookingDrainsTheStockByItsRules() throws Exception {
        Game.set("state", Integer.valueOf(110));
        int[] stock = (int[]) Game.get("ingredientCounts");
        byte[] rows = (byte[]) Game.get("cookChoices");
        // In case 1, ingredient 5 is chosen in both rows and falls from 10 to 5, while ingredient
        // 0, chosen only in row 1, stays at 10. Case 2 starts ingredients 0-2 at 1 and expects 0,
        // so that drain stops at zero.
        int[][] cases = {
            // row 0, row 1, the six counts after the drain from 10 each
            {0x3F, 0x00, 7, 8, 7, 7, 9, 8},
            {0x28, 0x21, 10, 10, 10, 9, 10, 5},
            {0x07, 0x00, 0, 0, 0, 10, 10, 10},
        };
        for (int i = 0; i < cases.length; i++) {
            for (int k = 0; k < 6; k++) {
                stock[k] = i == 2 && k < 3 ? 1 : 10;
            }
            rows[0] = (byte) cases[i][0];
            rows[1] = (byte) cases[i][1];
            Game.call("useIngredients");
            for (int k = 0; k < 6; k++) {
                assertEquals("case " + i + " ingredient " + k, cases[i][2 + k], stock[k]);
            }
        }
        rows[0] = 0;
        rows[1] = 0;
    }
}
