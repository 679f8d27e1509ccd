import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Game screen. All key input is routed through keyPressed, which switches on the state byte.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Static, so the value is shared by every canvas and outlives any single one. State 22 keeps
     * it within 0..5, and it is reset to 0 when that screen is entered from the pause menu or left
     * for the main menu.
     */
    private static int instanceCount = 0;
    private byte keyAction = (byte) -1;
    private mainMIDlet midlet;
    private boolean running;
    private Thread gameThread;
    private boolean paused = false;
    private int frameDelay = 10;
    private byte state;
    private byte lastState;
    private Image background;
    private Image[] images;

    private int[] spriteFrames;
    private Image askImage;

    private int money;
    private byte bonusPercent;
    private int health;
    private int coins;
    private int rateB;
    private int food;
    private int dailyWage;

    private int[][] dishData;
    private boolean soundOn;
    private boolean musicOn2;
    private int activeGuestSlot;
    private int[] dishIds;
    private byte keyMask;
    private byte[] codeBytes;
    /**
     * Indexed by station number, the same number stored in cookStations.
     */
    private int[] cookProgress;
    /**
     * Two slots, selected by activeSlot; 0 means the slot is empty.
     */
    private int[] cookStations;
    private int activeSlot;
    private int[] ingredientCounts;
    private boolean confirmFlag;
    private boolean choiceLocked[];
    private boolean inputEnabled;
    private boolean animDone;
    private boolean blinkPhase;
    private boolean leftHeld;
    private boolean animating;
    private boolean active;
    private boolean busy;
    private boolean atHome;
    private boolean bonusAwarded;
    private boolean bonusPending;
    private boolean firstRun;
    private boolean fightActive;
    private boolean cookFailed;
    private long startTime;
    private int elapsedSeconds;
    private int clock;
    private int charWidth;
    private int screenWidth;
    private int posX;
    private int posY;
    private int cellW;
    private int cellH;
    private int animTimer;
    private int highlightY;
    private int animStep;
    private String dialogTitle;
    private String dialogButton;
    private int animFrame;
    private byte menuIndex;
    private int comboCount;
    private int bestCombo;
    private int[] employeeLevels;
    private int chefFrame;
    private int cookCursor;
    private int actionCode;
    private int dishCategory;
    private int dishPrices[];
    private int baseValue;
    private boolean gameOver;
    private int cookedDish;

    /**
     * One row per guest, three guests. Column 0 holds elapsedSeconds at the guest's last change,
     * or 0 for an empty row.
     */
    private int[][] customerData;


    private int[][] spawnPoints;

    private int pendingTransition;
    private boolean exitSelected;
    private int nextStateArg;

    private boolean inDemo;

    /**
     * Handles one key press according to the current state. Every path either returns or breaks
     * out of the outer switch, and because nothing follows that switch, break l1 behaves the same
     * as return. Whenever state is set to 10 here, nextStateArg and pendingTransition are set
     * along with it.
     */
    protected final void keyPressed(int i) {
        // the game's own key code, one bit flag per key
        int action = keyToAction(i);
        l1: switch (state) {
            case 0:
                if (action == 4194304) {
                    resumeGame();
                    return;
                }
                break;

            case 1:
                return;

            case 2:
                switch (action) {
                    case 4:
                        menuIndex--;
                        if (menuIndex < 0) {
                            menuIndex = 5;
                            return;
                        }
                        break l1;
                    case 8:
                        menuIndex++;
                        if (menuIndex > 5) {
                            menuIndex = 0;
                            return;
                        }
                        break l1;
                    case 16:
                    case 4194304:
                        // Images 91 and 92 are dropped on any selection from this menu.
                        images[91] = null;
                        images[92] = null;
                        switch (menuIndex) {
                            case 0:
                                state = 21;
                                return;
                            case 1: {
                                try {
                                    // platformRequest throws when the request cannot be handled,
                                    // in which case state stays at 2.
                                    midlet.platformRequest("http://portal.example");
                                    return;
                                } catch (ConnectionNotFoundException err) {
                                    err.printStackTrace();
                                }
                            }
                            break;
                            case 2:
                                state = 23;
                                return;
                            case 3:
                                state = 22;
                                return;
                            case 4:
                                state = 24;
                                return;
                            case 5:
                                state = 26;
                                break;
                        }
                        return;
                    case 524288:
                        state = 26;
                        break;
                }
                return;
            case 3:
                switch (action) {
                    case 16:
                    case 4194304:
                        // State 5 starts with confirmFlag set; keys 1 and 2 toggle it there.
                        confirmFlag = true;
                        state = 5;
                        return;
                    case 524288:
                        menuIndex = 1;
                        state = 21;
                        break;
                }
                return;
            case 5:
                switch (action) {
                    case 1:
                    case 2:
                        confirmFlag = !confirmFlag;
                        return;
                    case 4:
                        bestCombo--;
                        if (bestCombo < 0) {
                            bestCombo = 3;
                            return;
                        }
                        break l1;
                    case 8:
                        bestCombo++;
                        if (bestCombo > 3) {
                            bestCombo = 0;
                            return;
                        }
                        break l1;
                    case 16:
                        // With confirmFlag set, the option in bestCombo opens in state 51.
                        // Otherwise the key moves to the next option, wrapping from 3 back to 0.
                        if (confirmFlag) {
                            state = 51;
                            return;
                        }
                        bestCombo++;
                        if (bestCombo > 3) {
                            bestCombo = 0;
                            return;
                        }
                        break l1;
                    case 4194304:
                        bestCombo = 0;
                        state = 3;
                        break;
                }
                return;
            case 6:
                switch (action) {
                    case 1:
                        // Keys 1 and 2 move through entries 0..5 of comboCount, wrapping at both
                        // ends, but only while no submenu is open (active false).
                        if (!active) {
                            comboCount++;
                            if (comboCount > 5) {
                                comboCount = 0;
                            }
                            menuIndex = 1;
                        }
                        return;
                    case 2:
                        if (!active) {
                            comboCount--;
                            if (comboCount < 0) {
                                comboCount = 5;
                            }
                            menuIndex = 1;
                        }
                        return;
                    case 4:
                        // At most one of these three checks can match, because comboCount does not
                        // change between them. Entry 3 has options 1..5, entry 0 has options 1..4,
                        // and entry 6 is a two-way choice held in exitSelected.
                        if (active && comboCount == 3) {
                            fightActive = false;
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 5;
                            }
                        }
                        if (active && comboCount == 0) {
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 4;
                            }
                        }
                        if (active && comboCount == 6) {
                            exitSelected = !exitSelected;
                            return;
                        }
                        break l1;
                    case 8:
                        if (active && comboCount == 3) {
                            fightActive = false;
                            menuIndex++;
                            if (menuIndex > 5) {
                                menuIndex = 1;
                            }
                        }
                        if (active && comboCount == 0) {
                            menuIndex++;
                            if (menuIndex > 4) {
                                menuIndex = 1;
                            }
                        }
                        if (active && comboCount == 6) {
                            exitSelected = !exitSelected;
                            return;
                        }
                        break l1;
                    case 16:
                    case 4194304:
                        switch (comboCount) {
                            case 0:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 1:
                                menuIndex = 1;
                                // While clock is 20 and charWidth is at least 30, leftHeld is
                                // forced to false instead of being toggled.
                                if (clock == 20 && charWidth >= 30) {
                                    leftHeld = false;
                                    return;
                                }
                                leftHeld = !leftHeld;
                                return;
                            case 2:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 3:
                                // pauseGame runs before the menu is opened as well as before an
                                // option is applied.
                                pauseGame();
                                if (active) {
                                    switch (menuIndex) {
                                        case 1:
                                            exitSelected = false;
                                            // Entry 6 is reached only from here. It asks the
                                            // player to confirm leaving, with exitSelected
                                            // starting as false.
                                            comboCount = 6;
                                            return;
                                        case 2:
                                            fightActive = true;
                                            saveRecord("saveGame");
                                            return;
                                        case 3:
                                            soundOn = !soundOn;
                                            // musicOn2 is kept equal to soundOn.
                                            musicOn2 = soundOn;
                                            return;
                                        case 4:
                                            state = 22;
                                            instanceCount = 0;
                                            return;
                                        case 5:
                                            resumeGame();
                                            menuIndex = 1;
                                            fightActive = false;
                                            active = false;
                                            break;
                                    }
                                    return;
                                }
                                active = true;
                                menuIndex = 1;
                                return;
                            case 4:
                                System.out.println("进菜场");
                                // Entering state 31 requires leftHeld to be false and the
                                // clock/charWidth condition above not to hold; otherwise this key
                                // does nothing.
                                if (!leftHeld && (clock != 20 || charWidth < 30)) {
                                    // Starting position for state 31. It lies inside that state's
                                    // bounds of 0..screenWidth - 24 for cellW and 49..198 for
                                    // cellH.
                                    cellW = 24;
                                    cellH = 124;
                                    spriteFrames = new int[]{12, 12, 12, 12};
                                    animDone = false;
                                    blinkPhase = false;
                                    animating = false;
                                    busy = false;
                                    confirmFlag = false;
                                    state = 10;
                                    nextStateArg = 31;
                                    pendingTransition = 5;
                                    return;
                                }
                                break l1;
                            case 5:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 6:
                                // A confirmed exit goes to the main menu (state 2) through state
                                // 10; otherwise the menu returns to entry 3.
                                if (exitSelected) {
                                    menuIndex = 0;
                                    state = 10;
                                    nextStateArg = 2;
                                    pendingTransition = 0;
                                    return;
                                }
                                comboCount = 3;
                                break;
                        }
                        return;
                    case 128:
                        if (!active && !busy) {
                            busy = true;
                            // The tens digit holds the current dishCategory and the units digit
                            // the pressed spot (4 here, and 1, 2, 3 or 5 for the other keys). For
                            // example, category 2 with this key gives 24. busy is set first and
                            // cleared only when the category matches. A press from any other spot
                            // therefore leaves busy true, and these five keys are ignored until
                            // busy is cleared.
                            actionCode = dishCategory * 10 + 4;
                            if (dishCategory == 4) {
                                spriteFrames = new int[4];
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    System.out.println(new StringBuffer("guests[a][7]...").append(guest).append("....").append(customerData[guest][7]).toString());
                                }

                                // Cooking opens only if some guest has an order in column 7 and
                                // the station at 1 - activeSlot, the one most recently queued,
                                // holds a dish.
                                if ((customerData[0][7] != 0 || customerData[1][7] != 0 || customerData[2][7] != 0)
                                        && cookStations[1 - activeSlot] != 0) {
                                    cookedDish = findTowerIndex(cookStations[1 - activeSlot]);
                                    cookCursor = 17;
                                    state = 10;
                                    nextStateArg = 9;
                                    pendingTransition = 4;
                                }
                            }
                        }
                        break l1;
                    case 1024:
                        if (!active && !busy) {
                            busy = true;
                            actionCode = dishCategory * 10 + 1;
                            if (dishCategory == 1) {
                                spriteFrames = new int[]{4, 4, 4, 4};
                                // busy is released before the guest loop, so the next press is
                                // accepted.
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        if (customerData[guest][4] == 134) {
                                            assignTower(guest, 1);
                                            if (customerData[guest][5] == 1 || customerData[guest][5] == 10) {
                                                dishIds[1] = pickActiveQuest();
                                                customerData[guest][7] = dishData[dishIds[1]][1];
                                                customerData[guest][11] = 2;
                                                // Queues the station in the current slot and then
                                                // flips the slot. After this, cookStations[1 -
                                                // activeSlot] names the station just queued, which
                                                // is the entry the cooking state reads.
                                                cookStations[activeSlot] = 1;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                // Clearing the progress here keeps the serving check
                                                // below from firing, on the same key press, for a
                                                // guest who has only just ordered.
                                                cookProgress[1] = 0;
                                                gameOver = false;
                                            }
                                        }

                                        // A guest is served once an order exists, column 10 has
                                        // reached column 6 and the station has a cooked result.
                                        // The result is consumed in both the success and failure
                                        // branches.
                                        if ((customerData[guest][5] == 1 || customerData[guest][5] == 10) && customerData[guest][7] != 0
                                                && customerData[guest][10] == customerData[guest][6] && cookProgress[1] != 0) {
                                            if (cookStations[0] == 1) {
                                                cookStations[0] = 0;
                                            }
                                            if (cookStations[1] == 1) {
                                                cookStations[1] = 0;
                                            }
                                            // A null message takes the failed-serve branch. Any
                                            // text takes the success branch, which also raises
                                            // health by 2, capped at 100.
                                            dialogTitle = getTowerMessage(1);
                                            if (dialogTitle != null) {
                                                customerData[guest][11] = 6;
                                                customerData[guest][12] = 7;
                                                customerData[guest][13] = 8;
                                                customerData[guest][14] = 7;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][8];
                                                cookProgress[1] = 0;
                                                health += 2;
                                                if (health > 100) {
                                                    health = 100;
                                                }
                                            } else {
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = 3;
                                                customerData[guest][11] = 5;
                                                customerData[guest][12] = 5;
                                                customerData[guest][13] = 5;
                                                customerData[guest][14] = 5;
                                                cookProgress[1] = 0;
                                            }
                                        }

                                        // Payment frees the guest row. A zero in column 0 is what
                                        // the loop above skips as empty.
                                        if ((customerData[guest][5] == 1 || customerData[guest][5] == 10) && customerData[guest][10] == customerData[guest][9]) {
                                            // Multiplying before dividing keeps the bonus from
                                            // being lost to integer division. Price 30 with
                                            // bonusPercent 20 gives 30 * 120 / 100 = 36. Price 7
                                            // with bonus 10 gives 770 / 100 = 7, because the
                                            // fraction is truncated.
                                            money += dishData[dishIds[1]][2] * (100 + bonusPercent) / 100;
                                            customerData[guest][0] = 0;
                                        }
                                    }
                                }

                                // The extra 100 is paid at most once, because bonusPending is
                                // cleared along with it.
                                if (bonusPending && activeGuestSlot == 1) {
                                    bonusAwarded = true;
                                    money += 100;
                                    bonusPending = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    case 2048:
                        if (!active && !busy) {
                            busy = true;
                            actionCode = dishCategory * 10 + 2;
                            if (dishCategory == 2) {
                                spriteFrames = new int[]{4, 4, 4, 4};
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        if (customerData[guest][4] == 134) {
                                            assignTower(guest, 2);
                                            if (customerData[guest][5] == 2 || customerData[guest][5] == 20) {
                                                dishIds[2] = pickActiveQuest();
                                                customerData[guest][7] = dishData[dishIds[2]][1];
                                                customerData[guest][11] = 2;
                                                cookStations[activeSlot] = 2;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                cookProgress[2] = 0;
                                                gameOver = false;
                                            }
                                        }

                                        if ((customerData[guest][5] == 2 || customerData[guest][5] == 20) && customerData[guest][7] != 0
                                                && customerData[guest][10] == customerData[guest][6] && cookProgress[2] != 0) {
                                            if (cookStations[0] == 2) {
                                                cookStations[0] = 0;
                                            }
                                            if (cookStations[1] == 2) {
                                                cookStations[1] = 0;
                                            }
                                            dialogTitle = getTowerMessage(2);
                                            if (dialogTitle != null) {
                                                customerData[guest][11] = 6;
                                                customerData[guest][12] = 7;
                                                customerData[guest][13] = 8;
                                                customerData[guest][14] = 7;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][8];
                                                cookProgress[2] = 0;
                                                health += 2;
                                                if (health > 100) {
                                                    health = 100;
                                                }
                                            } else {
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = 3;
                                                customerData[guest][11] = 5;
                                                customerData[guest][12] = 5;
                                                customerData[guest][13] = 5;
                                                customerData[guest][14] = 5;
                                                cookProgress[2] = 0;
                                            }
                                        }

                                        if ((customerData[guest][5] == 2 || customerData[guest][5] == 20) && customerData[guest][10] == customerData[guest][9]) {
                                            money += dishData[dishIds[2]][2] * (100 + bonusPercent) / 100;
                                            customerData[guest][0] = 0;
                                        }
                                    }
                                }

                                if (bonusPending && activeGuestSlot == 2) {
                                    bonusAwarded = true;
                                    money += 100;
                                    bonusPending = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    case 4096:
                        if (!active && !busy) {
                            busy = true;
                            actionCode = dishCategory * 10 + 3;
                            if (dishCategory == 3) {
                                spriteFrames = new int[4];
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        if (customerData[guest][4] == 134) {
                                            assignTower(guest, 3);
                                            if (customerData[guest][5] == 3 || customerData[guest][5] == 30) {
                                                dishIds[3] = pickActiveQuest();
                                                customerData[guest][7] = dishData[dishIds[3]][1];
                                                customerData[guest][11] = 2;
                                                cookStations[activeSlot] = 3;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                cookProgress[3] = 0;
                                                gameOver = false;
                                            }
                                        }

                                        if ((customerData[guest][5] == 3 || customerData[guest][5] == 30) && customerData[guest][7] != 0
                                                && customerData[guest][10] == customerData[guest][6] && cookProgress[3] != 0) {
                                            if (cookStations[0] == 3) {
                                                cookStations[0] = 0;
                                            }
                                            if (cookStations[1] == 3) {
                                                cookStations[1] = 0;
                                            }
                                            dialogTitle = getTowerMessage(3);
                                            if (dialogTitle != null) {
                                                customerData[guest][11] = 6;
                                                customerData[guest][12] = 7;
                                                customerData[guest][13] = 8;
                                                customerData[guest][14] = 7;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][8];
                                                cookProgress[3] = 0;
                                                health += 2;
                                                if (health > 100) {
                                                    health = 100;
                                                }
                                            } else {
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = 3;
                                                customerData[guest][11] = 5;
                                                customerData[guest][12] = 5;
                                                customerData[guest][13] = 5;
                                                customerData[guest][14] = 5;
                                                cookProgress[3] = 0;
                                            }
                                        }

                                        if ((customerData[guest][5] == 3 || customerData[guest][5] == 30) && customerData[guest][10] == customerData[guest][9]) {
                                            money += dishData[dishIds[3]][2] * (100 + bonusPercent) / 100;
                                            customerData[guest][0] = 0;
                                        }
                                    }
                                }

                                if (bonusPending && activeGuestSlot == 3) {
                                    bonusAwarded = true;
                                    money += 100;
                                    bonusPending = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    case 16384:
                        if (!active && !busy) {
                            busy = true;
                            actionCode = dishCategory * 10 + 5;
                            if (dishCategory == 5) {
                                spriteFrames = new int[4];
                                busy = false;
                                if (gameOver) {
                                    atHome = true;
                                }

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0 && customerData[guest][5] == 0 && customerData[guest][4] == 129) {
                                        // 129 + 5 = 134, which is the value the table keys check
                                        // in column 4 before seating a guest. Only guests without
                                        // a table yet (column 5 is 0) move.
                                        customerData[guest][4] += 5;
                                    }
                                }

                                return;
                            }
                        }
                        break l1;
                    case 524288:
                        fightActive = false;
                        pauseGame();
                        state = 0;
                        return;
                }
                return;

            case 7:
                return;

            case 9:
                System.out.println("keypress....COOK_STATE");
                if (action == 524288) {
                    // Cancelling zeroes the progress of the station being cooked, so any partly
                    // entered result is dropped.
                    cookProgress[cookStations[1 - activeSlot]] = 0;
                    clearInput();
                    state = 10;
                    nextStateArg = 6;
                    pendingTransition = 3;
                    cookFailed = false;
                    return;
                }

                if (action == 65536 || action == 2) {
                    // The cursor moves in steps of 6 through 17, 23 and 29 and wraps at both ends.
                    // For example, 17 - 6 = 11 is below 17, so it wraps to 29.
                    cookCursor -= 6;
                    if (cookCursor < 17) {
                        cookCursor = 29;
                    }
                }

                if (action == 262144 || action == 1) {
                    cookCursor += 6;
                    if (cookCursor > 29) {
                        cookCursor = 17;
                    }
                }

                // Keys 1 to 6 map to bits 1, 2, 4, 8, 16 and 32. Stock in ingredientCounts is
                // checked only while the cursor is on the first row (17); the other rows accept
                // any of these keys.
                keyMask = 0;
                cookFailed = false;
                switch (i) {
                    case Canvas.KEY_NUM1:
                        if (cookCursor == 17) {
                            if (ingredientCounts[0] > 0) {
                                keyMask++;
                            } else {
                                cookFailed = true;
                            }
                        } else {
                            keyMask++;
                        }
                        break;
                    case Canvas.KEY_NUM2:
                        if (cookCursor == 17) {
                            if (ingredientCounts[1] > 0) {
                                keyMask += 2;
                            } else {
                                cookFailed = true;
                            }
                        } else {
                            keyMask += 2;
                        }
                        break;
                    case Canvas.KEY_NUM3:
                        if (cookCursor == 17) {
                            if (ingredientCounts[2] > 0) {
                                keyMask += 4;
                            } else {
                                cookFailed = true;
                            }
                        } else {
                            keyMask += 4;
                        }
                        break;
                    case Canvas.KEY_NUM4:
                        if (cookCursor == 17) {
                            if (ingredientCounts[3] > 0) {
                                keyMask += 8;
                            } else {
                                cookFailed = true;
                            }
                        } else {
                            keyMask += 8;
                        }
                        break;
                    case Canvas.KEY_NUM5:
                        if (cookCursor == 17) {
                            if (ingredientCounts[4] > 0) {
                                keyMask += 16;
                            } else {
                                cookFailed = true;
                            }
                        } else {
                            keyMask += 16;
                        }
                        break;
                    case Canvas.KEY_NUM6:
                        if (cookCursor == 17 && ingredientCounts[5] <= 0) {
                            cookFailed = true;
                        } else {
                            keyMask += 32;
                        }
                        break;
                }

                // cookCursor only takes 17, 23 or 29, so this gives row 0, 1 or 2 of codeBytes.
                int qIndex = (cookCursor - 17) / 6;
                // XOR toggles the chosen ingredient bit, so pressing the same key twice removes it
                // again. When keyMask is 0 (stock empty, or no number key pressed) the byte is
                // left unchanged.
                codeBytes[qIndex] ^= keyMask;
                if (action == 16 || action == 4194304) {
                    // Packs the three row bytes into one value, row 0 highest. For example, bytes
                    // 1, 2 and 4 give 65536 + 512 + 4 = 66052. A result of zero means nothing was
                    // chosen, and state 99 frees the station only when this is non-zero.
                    cookProgress[cookStations[1 - activeSlot]] =
                            (codeBytes[0] << 16) + (codeBytes[1] << 8) + codeBytes[2];
                    decayResources();
                    dialogButton = getTowerMessage(cookStations[1 - activeSlot]);
                    clearInput();
                    state = 99;
                    return;
                }
                break;
            case 11:
                switch (action) {
                    case 16:
                    case 524288:
                    case 4194304:
                        resetGame();
                        state = 10;
                        nextStateArg = 2;
                        pendingTransition = 0;
                        break;
                }
                return;

            case 21:
                switch (action) {
                    case 4:
                        menuIndex--;
                        if (menuIndex < 0) {
                            menuIndex = 2;
                            return;
                        }
                        break l1;
                    case 8:
                        menuIndex++;
                        if (menuIndex > 2) {
                            menuIndex = 0;
                            return;
                        }
                        break l1;
                    case 16:
                    case 4194304:
                        // frameDelay starts at 10. While it is positive the menu works normally;
                        // otherwise any selection loads the game-over image and goes to state 25.
                        if (frameDelay > 0) {
                            if (menuIndex == 0) {
                                resetGame();
                                state = 3;
                                return;
                            }

                            if (menuIndex == 1) {
                                // Continuing requires inputEnabled, which state 52 sets when a new
                                // game is confirmed; without it, state 120 is shown.
                                if (!inputEnabled) {
                                    state = 120;
                                    return;
                                }
                                state = 10;
                                nextStateArg = lastState;
                                pendingTransition = 3;
                                comboCount = 0;
                                active = false;
                                fightActive = false;
                                return;
                            }

                            if (menuIndex == 2) {
                                // A failed load goes to state 120, the same as a continue with no
                                // game.
                                if (loadRecord("saveGame")) {
                                    state = 10;
                                    nextStateArg = 6;
                                    pendingTransition = 3;
                                    fightActive = false;
                                    return;
                                }
                                state = 120;
                                return;
                            }
                            break l1;
                        }
                        try {
                            images[92] = Image.createImage("/images/gameover.png");
                        } catch (IOException err) {
                            err.printStackTrace();
                        }
                        state = 25;
                        return;
                    case 524288:
                        menuIndex = 0;
                        state = 2;
                        break;
                }
                return;
            case 22:
                switch (action) {
                    case 1:
                        if (instanceCount < 5) {
                            instanceCount++;
                            break;
                        }
                        break l1;
                    case 2:
                        if (instanceCount > 0) {
                            instanceCount--;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                    case 4194304:
                        // menuIndex is 3 when state 22 is entered from the main menu, and 4 when
                        // it is entered from pause-menu option 4. This check therefore returns to
                        // the screen the player came from, and the pause menu reopens on the same
                        // option.
                        if (menuIndex != 3) {
                            state = 6;
                            active = true;
                            comboCount = 3;
                            menuIndex = 4;
                            break;
                        }
                        instanceCount = 0;
                        state = 2;
                        return;
                }
                return;
            case 23:
                switch (action) {
                    case 1:
                    case 2:
                    case 4:
                    case 8:
                        soundOn = !soundOn;
                        return;
                    case 16:
                    case 524288:
                    case 4194304:
                        state = 2;
                        break;
                }
                return;
            case 24:
                switch (action) {
                    case 16:
                    case 524288:
                    case 4194304:
                        state = 2;
                        break;
                }
                return;
            case 25:
                return;
            case 26:
                switch (action) {
                    case 524288:
                        state = 2;
                        return;
                    case 4194304:
                        state = 27;
                        break;
                }
                return;
            case 27:
                switch (action) {
                    case 524288:
                        stopSound();
                        running = false;
                        midlet.exitApp();
                        break;
                    case 4194304:
                        try {
                            // The exit goes ahead even when the request fails.
                            midlet.platformRequest("http://portal.example");
                        } catch (ConnectionNotFoundException err) {
                            err.printStackTrace();
                        }
                        stopSound();
                        running = false;
                        midlet.exitApp();
                        return;
                }
                return;
            case 31:
                switch (action) {
                    case 1:
                        spriteFrames = new int[]{12, 13, 14, 15};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        // Movement in state 31 is clamped: cellW stays within 0..screenWidth - 24
                        // and cellH within 49..198. animFrame cycles 0..3, and spriteFrames picks
                        // the four frames for the direction.
                        cellW += animStep;
                        if (cellW > (screenWidth - 24)) {
                            cellW = screenWidth - 24;
                            return;
                        }
                        break l1;
                    case 2:
                        spriteFrames = new int[]{8, 9, 10, 11};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        cellW -= animStep;
                        if (cellW < 0) {
                            cellW = 0;
                            return;
                        }
                        break l1;
                    case 4:
                        spriteFrames = new int[4];
                        spriteFrames[1] = 1;
                        spriteFrames[2] = 2;
                        spriteFrames[3] = 3;
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        cellH -= animStep;
                        if (cellH < 49) {
                            cellH = 49;
                            return;
                        }
                        break l1;
                    case 8:
                        spriteFrames = new int[]{4, 5, 6, 7};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        cellH += animStep;
                        if (cellH > 198) {
                            cellH = 198;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                    case 4194304:
                        System.out.println("出菜场");
                        clearInput();
                        posX = 48;
                        posY = 243;
                        comboCount = 0;
                        active = false;
                        // dishCategory 4 is the category under which key 128 in state 6 can open
                        // cooking.
                        dishCategory = 4;
                        animFrame = 0;
                        spriteFrames = new int[4];
                        resumeGame();
                        state = 10;
                        nextStateArg = 6;
                        pendingTransition = 3;
                        break;
                }
                return;
            case 32:
                switch (action) {
                    case 16:
                    case 4194304:
                        spriteFrames = new int[]{16, 16, 16, 16};
                        // animating ensures the reward is granted only once per animation.
                        // animTimer and highlightY start 2 past cellW and cellH.
                        if (!animating) {
                            animating = true;
                            animTimer = cellW + 2;
                            highlightY = cellH + 2;
                            grantReward(chefFrame);
                            return;
                        }
                        break l1;
                    case 524288:
                        initGame();
                        break;
                }
                return;
            case 33:
                switch (action) {
                    case 16:
                    case 4194304:
                        // Takes two presses: the first shows the dialog if pickQuestText returns
                        // text, and the second closes it. When there is no text, the dialog is
                        // skipped.
                        if (!confirmFlag) {
                            confirmFlag = true;
                            dialogTitle = "领悟新菜色";
                            dialogButton = pickQuestText(chefFrame, 30);
                            if (dialogButton == null) {
                                confirmFlag = false;
                                initGame();
                                return;
                            }
                            break l1;
                        } else {
                            confirmFlag = false;
                            initGame();
                            return;
                        }
                    case 524288:
                        initGame();
                        break;
                }
                return;
            case 51:
                switch (action) {
                    case 1:
                    case 2:
                        confirmFlag = !confirmFlag;
                        return;
                    case 4:
                        // Levels wrap through 0..2 for the option currently in bestCombo.
                        employeeLevels[bestCombo]--;
                        if (employeeLevels[bestCombo] < 0) {
                            employeeLevels[bestCombo] = 2;
                            return;
                        }
                        break l1;
                    case 8:
                        employeeLevels[bestCombo]++;
                        if (employeeLevels[bestCombo] > 2) {
                            employeeLevels[bestCombo] = 0;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                        if (confirmFlag) {
                            choiceLocked[bestCombo] = true;
                            // Level 0 adds 20 to baseValue and level 1 adds 10; for example,
                            // baseValue 50 gives 70 or 60. Level 2 leaves dishPrices as it was.
                            switch (employeeLevels[bestCombo]) {
                                case 0:
                                    dishPrices[bestCombo] = baseValue + 20;
                                    break;
                                case 1:
                                    dishPrices[bestCombo] = baseValue + 10;
                                    break;
                            }

                            state = 52;
                            return;
                        }
                        // Declining resets this option's level to 0 and moves to the next option,
                        // wrapping from 3 back to 0.
                        employeeLevels[bestCombo] = 0;
                        bestCombo++;
                        if (bestCombo > 3) {
                            bestCombo = 0;
                        }
                        state = 5;
                        return;
                    case 4194304:
                        employeeLevels[bestCombo] = 0;
                        bestCombo = 0;
                        state = 3;
                        break;
                }
                return;
            case 52:
                switch (action) {
                    case 1:
                    case 2:
                        confirmFlag = !confirmFlag;
                        return;
                    case 16:
                        if (confirmFlag) {
                            inputEnabled = true;
                            leftHeld = false;
                            active = false;
                            fightActive = false;
                            // Sets up guest 0 for the walkthrough in state 110; -1 in column 10 is
                            // its first step.
                            customerData[0][2] = 13;
                            customerData[0][3] = spawnPoints[0][0];
                            customerData[0][4] = spawnPoints[0][1];
                            customerData[0][10] = -1;
                            customerData[0][11] = 0;
                            posX = 48;
                            posY = 243;
                            rateB = dishPrices[bestCombo];
                            // The starting stats depend on the option in bestCombo, which ranges
                            // over 0..3.
                            switch (bestCombo) {
                                case 0:
                                    coins = 20;
                                    dailyWage = 70;
                                    food = 10;
                                    break;
                                case 1:
                                    coins = 10;
                                    dailyWage = 30;
                                    food = 60;
                                    break;
                                case 2:
                                    coins = 70;
                                    dailyWage = 10;
                                    food = 20;
                                    break;
                                case 3:
                                    coins = 40;
                                    dailyWage = 40;
                                    food = 40;
                                    break;
                            }

                            comboCount = 1;
                            dialogTitle = "按键接待客人演示";
                            dialogButton = "确定";
                            state = 10;
                            nextStateArg = 110;
                            pendingTransition = 3;
                            return;
                        }

                        // Declining unlocks the option and moves to the next one, wrapping from 3
                        // back to 0.
                        choiceLocked[bestCombo] = false;
                        bestCombo++;
                        if (bestCombo > 3) {
                            bestCombo = 0;
                        }
                        state = 5;
                        break;
                    case 4194304:
                        bestCombo = 0;
                        state = 3;
                        return;
                }
                return;
            case 71:
                if (action == 16 || action == 4194304) {
                    // The 50 is deducted only on the first confirm; confirmFlag prevents a second
                    // charge.
                    if (!confirmFlag) {
                        money -= 50;
                        confirmFlag = true;
                    }
                    resumeGame();
                    return;
                }
                break;
            case 73:
                // The first confirm press only opens the choice, and the next press applies it.
                // Option 0 costs 8, option 1 costs 10, and option 2 clears firstRun.
                if (confirmFlag) {
                    switch (action) {
                        case 4:
                            menuIndex--;
                            if (menuIndex < 0) {
                                menuIndex = 2;
                                return;
                            }
                            break;
                        case 8:
                            menuIndex++;
                            if (menuIndex > 2) {
                                menuIndex = 0;
                                return;
                            }
                            break;
                        case 16:
                        case 4194304:
                            if (menuIndex == 0) {
                                money -= 8;
                            }
                            if (menuIndex == 1) {
                                money -= 10;
                            }
                            if (menuIndex == 2) {
                                firstRun = false;
                            }
                            resumeGame();
                            return;
                        default:
                            return;
                    }
                } else if (action == 16 || action == 524288 || action == 4194304) {
                    confirmFlag = true;
                    return;
                }
                break;
            case 74:
                switch (action) {
                    case 16:
                    case 4194304:
                        // Takes two presses: the first sets confirmFlag, and the second adds 20 to
                        // dailyWage and resumes.
                        if (confirmFlag) {
                            dailyWage += 20;
                            resumeGame();
                            return;
                        }
                        confirmFlag = true;
                        return;
                    case 524288:
                        resumeGame();
                        break;
                }
                return;
            case 99:
                if (action == 16 || action == 4194304) {
                    // Only a non-zero result frees the station: the slot flips back and the
                    // station just cooked is cleared. With a zero result the queue is left
                    // unchanged.
                    if (cookProgress[cookStations[1 - activeSlot]] != 0) {
                        activeSlot = 1 - activeSlot;
                        cookStations[activeSlot] = 0;
                    }
                    state = 10;
                    nextStateArg = 6;
                    pendingTransition = 3;
                    return;
                } else if (action == 524288) {
                    state = 9;
                    return;
                }
                break;
            case 101:
                if (action == 4194304) {
                    // Both keys load the same images; they differ only in the values of inDemo and
                    // soundOn.
                    inDemo = true;
                    soundOn = true;
                    // Two images are dropped and a collection is requested before nine more are
                    // loaded, so less memory is held during the load. If a load throws, the
                    // remaining slots stay unloaded and state still moves to 102.
                    images[83] = null;
                    askImage = null;
                    System.gc();
                    try {
                        images[131] = Image.createImage("/images/Glogobg.png");
                        images[132] = Image.createImage("/images/Ghand.png");
                        images[133] = Image.createImage("/images/Gmobile0.png");
                        images[134] = Image.createImage("/images/Gmobile1.png");
                        images[135] = Image.createImage("/images/GhandFl1.png");
                        images[136] = Image.createImage("/images/GhandFl2.png");
                        images[137] = Image.createImage("/images/GhandFl3.png");
                        images[138] = Image.createImage("/images/Gjtlogo.png");
                        images[139] = Image.createImage("/images/Glyylogo.png");
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                    state = 102;
                    break;
                } else if (action == 524288) {
                    inDemo = false;
                    soundOn = false;
                    images[83] = null;
                    askImage = null;
                    System.gc();
                    try {
                        images[131] = Image.createImage("/images/Glogobg.png");
                        images[132] = Image.createImage("/images/Ghand.png");
                        images[133] = Image.createImage("/images/Gmobile0.png");
                        images[134] = Image.createImage("/images/Gmobile1.png");
                        images[135] = Image.createImage("/images/GhandFl1.png");
                        images[136] = Image.createImage("/images/GhandFl2.png");
                        images[137] = Image.createImage("/images/GhandFl3.png");
                        images[138] = Image.createImage("/images/Gjtlogo.png");
                        images[139] = Image.createImage("/images/Glyylogo.png");
                    } catch (IOException err) {
                        err.printStackTrace();
                    }
                    state = 102;
                }
                return;
            case 102:
                return;
            case 103:
                return;
            case 110:
                switch (action) {
                    case 16:
                        // The walkthrough step is kept in customerData[0][10] and runs -1, 0, 1,
                        // 2, 3, 30, 33, 4, 5 and finally 50. Each key advances only from the step
                        // it expects, so a wrong key at a given step does nothing.
                        if (customerData[0][10] == -1 && !leftHeld) {
                            dialogTitle = "按店门图标开门";
                            dialogButton = "确定";
                            customerData[0][10] = 0;
                            animFrame = 0;
                            return;
                        } else {
                            if (customerData[0][10] == 0 && !leftHeld) {
                                leftHeld = true;
                            }
                            if (customerData[0][10] == 0 && leftHeld) {
                                dialogTitle = "按5移到门口";
                                dialogButton = "5";
                            }
                            if (customerData[0][10] == 30) {
                                dialogTitle = "按1移到1号桌";
                                dialogButton = "1";
                                customerData[0][10] = 33;
                            }
                            if (customerData[0][10] == 50) {
                                animFrame = 0;
                                startTime = System.currentTimeMillis() - 1000;
                                animDone = true;
                                state = 7;
                                return;
                            }
                        }
                        break l1;
                    case 1024:
                        if (customerData[0][10] == 1 && customerData[0][4] == 134) {
                            posX = 60;
                            posY = 160;
                            animFrame = 8;
                            dialogTitle = "让客人坐下点菜";
                            dialogButton = "1";
                            customerData[0][10] = 2;
                            return;
                        }
                        if (customerData[0][10] == 2 && posX == 60 && posY == 160) {
                            customerData[0][2] = 12;
                            customerData[0][3] = spawnPoints[1][0];
                            customerData[0][4] = spawnPoints[1][1];
                            customerData[0][11] = 2;
                            animFrame = 4;
                            dialogTitle = "按*移到烹饪台";
                            dialogButton = "*";
                        }
                        if (customerData[0][10] == 33) {
                            posX = 60;
                            posY = 160;
                            animFrame = 8;
                            dialogTitle = "按1给客人上菜";
                            dialogButton = "1";
                            customerData[0][10] = 4;
                            return;
                        }
                        if (customerData[0][10] == 4) {
                            animFrame = 4;
                            customerData[0][11] = 9;
                            dialogTitle = "客人用餐后买单";
                            dialogButton = "1";
                            customerData[0][10] = 5;
                            return;
                        }
                        if (customerData[0][10] == 5) {
                            customerData[0][11] = 4;
                            dialogTitle = "演示完开始游戏";
                            dialogButton = "确定";
                            customerData[0][10] = 50;
                            return;
                        }
                        break l1;
                    case 128:
                        if (customerData[0][10] == 2 && customerData[0][2] == 12) {
                            posX = 48;
                            posY = 243;
                            animFrame = 8;
                            dialogTitle = "按*开始烹饪菜肴";
                            dialogButton = "*";
                            customerData[0][10] = 3;
                            return;
                        }
                        if (customerData[0][10] == 3) {
                            animFrame = 0;
                            dialogTitle = "烹饪中..";
                            dialogButton = "确定";
                            customerData[0][10] = 30;
                        }
                        break l1;
                    case 16384:
                        if (customerData[0][10] == 0 && leftHeld) {
                            posX = 108;
                            posY = 160;
                            dialogTitle = "按5接客人进门";
                            dialogButton = "5";
                            customerData[0][10] = 1;
                            return;
                        }
                        if (customerData[0][10] == 1 && posX == 108 && posY == 160) {
                            // Uses the same +5 step as key 5 in the play state, bringing the demo
                            // guest to the value the walkthrough expects.
                            customerData[0][4] = spawnPoints[0][1] + 5;
                            dialogTitle = "按1移动到1号桌";
                            dialogButton = "1";
                            return;
                        }
                        break l1;
                    case 4194304:
                        // Skipping the walkthrough ends the same way as finishing it at step 50.
                        animFrame = 0;
                        startTime = System.currentTimeMillis() - 1000;
                        animDone = true;
                        state = 7;
                        return;
                }
                return;
            case 118:
                switch (action) {
                    case 524288:
                        state = 2;
                        break;
                    case 4194304:
                        try {
                            midlet.platformRequest("http://portal.example");
                        } catch (ConnectionNotFoundException err) {
                            err.printStackTrace();
                        }
                        stopSound();
                        running = false;
                        midlet.exitApp();
                        return;
                }
                break;
            case 120:
                switch (action) {
                    case 16:
                    case 4194304:
                        // A reset happens only when no entry of choiceLocked is set, so a setup
                        // that was already chosen is kept.
                        if (!choiceLocked[0] && !choiceLocked[1] && !choiceLocked[2] && !choiceLocked[3]) {
                            resetGame();
                        }
                        state = 3;
                        return;
                    case 524288:
                        menuIndex++;
                        if (menuIndex > 2) {
                            menuIndex = 0;
                        }
                        state = 21;
                        break;
                }
                return;
        }
    }

}
