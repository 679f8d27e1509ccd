/*
 * Follows hiring from the candidate list (state 5) through the interview (51) and the wage offer
 * (52) to the tutorial (110). The offered wage is the candidate's base plus 20, 10 or 0 for
 * interview level 0, 1 or 2. The hire copies that candidate's coins, daily wage and food. The
 * methods run in name order on one game: b begins from a's tutorial, and c from the candidate list
 * where b ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Hiring, with the interview's levels and wages and each candidate's terms. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HiringTest {

    @Test
    public void a_browseInterviewAndHireTheSecondCandidate() throws Exception {
        Game.toMainMenu(false);
        Game.press(Game.FIRE, Game.FIRE);
        assertEquals(3, Game.state());
        Game.press(Game.FIRE);
        assertEquals(5, Game.state());
        Game.press(Game.UP);
        // UP from candidate 0 wraps to 3, so there are four candidates.
        assertEquals(3, Game.num("employeeIndex"));
        Game.press(Game.DOWN, Game.DOWN);
        assertEquals(1, Game.num("employeeIndex"));
        Game.press(Game.FIRE);
        assertEquals(51, Game.state());
        Game.press(Game.DOWN);
        assertEquals(1, ((int[]) Game.get("employeeLevels"))[1]);
        Game.press(Game.FIRE);
        assertEquals(52, Game.state());
        // Candidate 1's base wage is 30, and level 1 adds 10.
        assertEquals(40, ((int[]) Game.get("wages"))[1]);
        Game.press(Game.FIRE);
        Game.waitState(110);
        assertEquals(10, Game.num("coins"));
        // dailyWage comes from the candidate's terms, while the wage agreed in the interview is
        // kept separately in agreedWage.
        assertEquals(30, Game.num("dailyWage"));
        assertEquals(60, Game.num("food"));
        assertEquals(40, Game.num("agreedWage"));
    }

    @Test
    public void b_answersSetTheWageAndDecliningMovesToTheNextCandidate() throws Exception {
        // back to the main menu through the loading screen, as the system menu goes, then a new game
        Game.set("nextState", Integer.valueOf(2));
        Game.set("nextStage", Integer.valueOf(0));
        // The loading screen, state 10, moves on to nextState when it finishes.
        Game.set("state", Integer.valueOf(10));
        Game.waitState(2);
        // Main menu, game menu, new game, candidate list, then the interview of candidate 0.
        Game.press(Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE);
        // worst answer (level 0): base 30 + 20
        assertEquals(51, Game.state());
        Game.press(Game.FIRE);
        assertEquals(50, ((int[]) Game.get("wages"))[0]);
        Game.press(Game.LEFT, Game.FIRE);
        assertEquals(5, Game.state());
        // Declining leaves the candidate marked as not interviewed and shows the next one.
        assertFalse(((boolean[]) Game.get("interviewed"))[0]);
        assertEquals(1, Game.num("employeeIndex"));
        // declined without an interview: the next one
        Game.press(Game.FIRE);
        assertEquals(2, Game.num("employeeIndex"));
        // best answer (level 2, up from 0 wraps): the base wage stays
        Game.press(Game.RIGHT, Game.FIRE, Game.UP);
        // UP from level 0 wraps to level 2.
        assertEquals(2, ((int[]) Game.get("employeeLevels"))[2]);
        Game.press(Game.FIRE);
        assertEquals(30, ((int[]) Game.get("wages"))[2]);
        Game.press(Game.LEFT, Game.FIRE, Game.RIGHT, Game.FIRE);
        // the fourth candidate's base is 50; declining in the interview resets the level
        Game.press(Game.DOWN, Game.LEFT, Game.FIRE);
        assertEquals(5, Game.state());
        assertEquals(0, ((int[]) Game.get("employeeLevels"))[3]);
        // After candidate 3, the index wraps to 0.
        assertEquals(0, Game.num("employeeIndex"));
        Game.set("employeeIndex", Integer.valueOf(3));
        Game.press(Game.RIGHT, Game.FIRE, Game.DOWN, Game.FIRE);
        // 50 + 10 for level 1.
        assertEquals(60, ((int[]) Game.get("wages"))[3]);
    }

    @Test
    public void c_eachCandidateBringsCoinsWageAndFood() throws Exception {
        int[][] terms = {{20, 70, 10}, {10, 30, 60}, {70, 10, 20}, {40, 40, 40}};
        for (int k = 0; k < 4; k++) {
            Game.set("employeeIndex", Integer.valueOf(k));
            Game.set("confirmFlag", Boolean.TRUE);
            // Setting state 52 with confirmFlag already true lets one FIRE hire candidate k
            // directly.
            Game.set("state", Integer.valueOf(52));
            Game.press(Game.FIRE);
            assertEquals(terms[k][0], Game.num("coins"));
            assertEquals(terms[k][1], Game.num("dailyWage"));
            assertEquals(terms[k][2], Game.num("food"));
            // Waits for the tutorial before hiring the next candidate.
            Game.waitState(110);
        }
    }
}
