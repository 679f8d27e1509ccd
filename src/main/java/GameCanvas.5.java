import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{
    private byte keyAction = -1;
    private mainMIDlet midlet;
    private boolean running;
    private Thread gameThread;
    private boolean paused = false;
    private int frameDelay = 10;
    /**
     * Selects the run branch on each pass. Values with no case fall through to default.
     */
    private byte state;
    private byte lastState;
    private Image background;

    private Image[] images;
    private int[] spriteFrames;
    private Image askImage; // 询问对话框图

    private int frameCounter = 0;

    private int money;
    private int health;
    private int coins;
    private int food;
    private int dailyWage;

    private boolean soundOn;
    private boolean musicOn;

    private int activeGuestSlot;
    private int[] slotTaken;
    private boolean confirmFlag;
    private boolean animDone;
    private boolean leftHeld;
    private boolean animating;
    private boolean active;
    private boolean busy;
    private boolean atHome;
    private boolean bonusAwarded;
    private boolean gameOver2;
    private boolean bonusPending;
    private boolean firstRun;
    private boolean fightActive;
    private boolean paidFull;
    private boolean randomInitB;
    private boolean musicReady;
    private boolean resumed;
    private long startTime;

    private long elapsedSaved;
    private int elapsedSeconds;
    private int currentSpeed;
    private int clock;

    private int charWidth;
    private int posX;
    private int posY;
    private int cellW;
    private int cellH;
    private int animTimer;
    private int animStep;
    private int maxDishes;
    private String dialogTitle;
    private String dialogButton;
    private int animFrame;
    private byte menuIndex;
    private int comboCount;
    private int chefFrame;
    private int actionCode;
    private int dishCategory;
    private int randomChoice;
    private int flipTimer;
    private int randomRollB;
    private boolean gameOver;
    /**
     * Three rows, one per customer. Column 0 is the start second, where 0 means empty; 5 is an
     * index into slotTaken; 9 is the next wait limit; 10 is the current limit; 11–14 are frames;
     * 15 is the animation tick.
     */
    private int[][] customerData;
    private int pendingTransition;
    private int nextStateArg;
    private boolean inDemo;

    private int animTick;
    private int lastCode;
    private int blinkA;
    private int blinkB;
    private int blinkC;
    /**
     * Spots are 1 (60,160), 5 (108,160) and 2 (168,160) on the upper row, and 4 (48,243), 6
     * (108,243) and 3 (168,243) on the lower row. Only the 5–6 column joins the rows, so cross-row
     * routes chain through 5 and 6. All legs of a chain run on every tick, but each leg moves only
     * while the player is on its axis. The last leg sets busy again, so busy clears only at the
     * destination. Pairs not listed here, such as 6 to 1, do nothing.
     */
    private void chooseRoute(int from, int to) {
        switch (from) {
            case 1:
                switch (to) {
                    case 2: stepToward(2, 168, 160, 4); return;
                    case 3: chooseRoute(1, 5); chooseRoute(5, 6); chooseRoute(6, 3); return;
                    case 4: chooseRoute(1, 5); chooseRoute(5, 6); chooseRoute(6, 4); return;
                    case 5: stepToward(5, 108, 160, 4); return;
                    default: return;
                }
            case 2:
                switch (to) {
                    case 1: stepToward(1, 60, 160, 3); return;
                    case 3: chooseRoute(2, 5); chooseRoute(5, 6); chooseRoute(6, 3); return;
                    case 4: chooseRoute(2, 5); chooseRoute(5, 6); chooseRoute(6, 4); return;
                    case 5: stepToward(5, 108, 160, 3); return;
                    default: return;
                }
            case 3:
                switch (to) {
                    case 1: chooseRoute(3, 6); chooseRoute(6, 5); chooseRoute(5, 1); return;
                    case 2: chooseRoute(3, 6); chooseRoute(6, 5); chooseRoute(5, 2); return;
                    case 4: stepToward(4, 48, 243, 3); return;
                    case 5: chooseRoute(3, 6); chooseRoute(6, 5); return;
                    case 6: stepToward(6, 108, 243, 3); return;
                    default: return;
                }
            case 4:
                switch (to) {
                    case 1: chooseRoute(4, 6); chooseRoute(6, 5); chooseRoute(5, 1); return;
                    case 2: chooseRoute(4, 6); chooseRoute(6, 5); chooseRoute(5, 2); return;
                    case 3: stepToward(3, 168, 243, 4); return;
                    case 5: chooseRoute(4, 6); chooseRoute(6, 5); return;
                    case 6: stepToward(6, 108, 243, 4); return;
                    default: return;
                }
            case 5:
                switch (to) {
                    case 1: stepToward(1, 60, 160, 3); return;
                    case 2: stepToward(2, 168, 160, 4); return;
                    case 3: chooseRoute(5, 6); chooseRoute(6, 3); return;
                    case 4: chooseRoute(5, 6); chooseRoute(6, 4); return;
                    case 6: stepToward(6, 108, 243, 2); return;
                    default: return;
                }
            case 6:
                switch (to) {
                    case 3: stepToward(3, 168, 243, 4); return;
                    case 4: stepToward(4, 48, 243, 3); return;
                    case 5: stepToward(5, 108, 160, 1); return;
                    default: return;
                }
            default: return;
        }
    }


    // Moves the player one step of maxDishes toward the target along one axis.
    // mode 1=up, 2=down, 3=left, 4=right; on arrival the walk frames stop and
    // dishCategory takes the reached spot.
    private void stepToward(int category, int targetX, int targetY, int mode) {
        // This is set before the axis guard, so a call whose axis does not match leaves busy true
        // without moving. Chained routes rely on this to stay busy during their earlier legs. A
        // step of zero never arrives.
        busy = true;

        if (mode == 1 && posX == targetX) {
            posY -= maxDishes;
            spriteFrames = new int[]{0, 1, 2, 3};

            if (posY <= targetY) {
                posY = targetY;
                spriteFrames = new int[4];
                busy = false;
                dishCategory = category;
            }
        }

        if (mode == 2 && posX == targetX) {
            posY += maxDishes;
            spriteFrames = new int[]{4, 5, 6, 7};

            if (posY >= targetY) {
                posY = targetY;
                spriteFrames = new int[]{4, 4, 4, 4};
                busy = false;
                dishCategory = category;
            }
        }

        if (mode == 3 && posY == targetY) {
            posX -= maxDishes;
            spriteFrames = new int[]{8, 9, 10, 11};

            if (posX <= targetX) {
                posX = targetX;
                spriteFrames = new int[]{8, 8, 8, 8};
                busy = false;
                dishCategory = category;
            }
        }

        if (mode == 4 && posY == targetY) {
            posX += maxDishes;
            spriteFrames = new int[]{12, 13, 14, 15};

            if (posX >= targetX) {
                posX = targetX;
                spriteFrames = new int[]{12, 12, 12, 12};
                busy = false;
                dishCategory = category;
            }
        }
    }
    /**
     * Game loop: it repaints, keeps music in step with soundOn, then runs one tick of the current
     * state. Each branch's sleep sets the pace.
     */
    public final void run()
    {
        while ( running )
        {
            repaint();

            try
            {
                // Background music follows the sound setting outside the intro and menu states
                if ( state != 1   && state != 101
                        && state != 102 && state != 103
                        && state != 10  && state != 117 )
                {
                    // musicOn makes playSound and stopSound run once per change of soundOn, not on
                    // every pass.
                    if ( soundOn )
                    {
                        if ( !musicOn )
                        {
                            playSound(0);
                            musicOn = true;
                        }
                    }
                    else
                    {
                        if ( musicOn )
                        {
                            stopSound();
                            musicOn = false;
                        }
                    }
                }

                try
                    {

                        switch ( state )
                        {
                        case 1:
                            // If loading the image throws, the catch below keeps state 1, so the 2
                            // s wait and the load repeat on the next pass.
                            Thread.sleep(2000);

                            System.gc();


                            askImage = Image.createImage("/images/GsoundAsk.png");


                            // lastCode and animTick start the later state 102 sequence from zero.
                            state = 101;

                            lastCode = 0;
                            animTick = 0;
                            break;

                        case 0:
                            soundOn = false;
                            Thread.sleep(30);
                            break;


                        case 25:
                            Thread.sleep(2000);

                            System.gc();

                            state = 10;
                            nextStateArg = 2;
                            pendingTransition = 0;

                            menuIndex = 0; // default selection
                            break;
                       case 73:

                           if ( confirmFlag )

                           {
                               // Only confirmFlag picks the reply text; menuIndex values other
                               // than 0–2 keep the earlier text.
                               switch ( menuIndex )
                               {
                               case 0:
                                   dialogTitle = "来给你吃份青椒土豆丝";
                                   dialogButton  = "";
                                   break;
                               case 1:
                                   dialogTitle = "来这点钱你拿去吧";
                                   dialogButton  = "10元";
                                   break;
                               case 2:
                                   dialogTitle = "走开走开别妨碍我做生意";
                                   dialogButton  = "";
                                   break;
                               }
                           }

                           Thread.sleep(30);

                           break;

                        case 2:
                        case 3:
                        case 5:
                        case 11:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 51:
                        case 52:
                        case 110:
                        case 111:
                        case 112:
                        case 113:
                        case 114:
                        case 115:
                        case 116:
                        case 120:

                            Thread.sleep(30);
                            break;

                        case 9:
                            updateTimer();
                            Thread.sleep(30);
                            break;

                        case 71:
                        case 74:
                            // Dialog shown: wait for keypress
                            Thread.sleep(30);
                            break;

                        case 32:
                            {
                                animFrame++;
                                if ( animFrame == 4 )
                                {
                                    animFrame = 0;
                                }
                                Thread.sleep(100);
                                if ( animating )
                                {
                                    animTimer += animStep;
                                    // Example: starting from 0 with a step of 10, the 14th tick
                                    // (140) ends the animation.
                                    if ( animTimer > 130 )
                                    {
                                        // Six repaints 50 ms apart, about 300 ms, show the
                                        // finished animation before the right-facing idle frames
                                        // replace it.
                                        animDone = true;
                                        for ( int f = 0; f < 6; f++ )
                                        {
                                            repaint();
                                            Thread.sleep(50);
                                        }
                                        spriteFrames = new int[]{12, 12, 12, 12};
                                        animating = false;
                                        state = 33;
                                    }
                                }
                            }
                            break;
                        case 33:
                            {
                                animFrame++;
                                if ( animFrame == 4 )
                                {
                                    animFrame = 0;
                                }
                                Thread.sleep(100);
                            }
                            break;
                        case 31:
                            Thread.sleep(100);
                            // Pick one of six cells: three columns in an upper and a lower row
                            boolean zoneA = ( cellW >= 31 && cellW <= 193 );
                            // cellH from 94 to 148 matches neither row, and the state stays 31 for
                            // the next press.
                            boolean zRowA = ( cellH >= 49 && cellH < 94 )
                                                || ( cellH > 148 && cellH <= 198 );
                            if ( zoneA )
                            {
                                if ( zRowA )
                                {
                                    spriteFrames = new int[]{12, 12, 12, 12};
                                    // Columns are 54 wide: 31–84, 85–138 and 139–192. Indices 0–2
                                    // are the upper row and 3–5 the lower row.
                                    if ( cellW >= 31 && cellW < 85 && cellH < 150 ) { chefFrame = 0; }
                                    if ( cellW >= 85 && cellW < 139 && cellH < 150 ) { chefFrame = 1; }
                                    if ( cellW >= 139 && cellW < 193 && cellH < 150 ) { chefFrame = 2; }
                                    if ( cellW >= 31 && cellW < 85 && cellH > 150 ) { chefFrame = 3; }
                                    if ( cellW >= 85 && cellW < 139 && cellH > 150 ) { chefFrame = 4; }
                                    if ( cellW >= 139 && cellW < 193 && cellH > 150 ) { chefFrame = 5; }
                                    dialogTitle = null;
                                    dialogButton = null;
                                    state = 32;
                                }
                            }
                            break;
                        case 6:
                            // PLAY
                            if ( comboCount == 3 && active )
                            {
                                // While this holds the player does not move, the timer does not
                                // update and customers do not advance.
                                Thread.sleep(100);
                                break;
                            }
                            if( busy )
                            {
                                // actionCode packs a route as two digits, from spot times ten plus
                                // target spot; for example 13 walks from spot 1 to spot 3. It is
                                // resumed on every PLAY tick while busy stays true.
                                chooseRoute( actionCode / 10, actionCode % 10 );
                            }
                            // Time / display update
                            updateTimer();

                            // If state changed (e.g. to 7 via updateTimer), skip the rest
                            if ( state == 7 || state == 11 )
                            {
                                break;
                            }

                            // Fight event
                            if ( clock == 12 && charWidth == 15
                                    && leftHeld )
                            {
                                // Rolled once, so the comparison below uses the same roll for the
                                // rest of the day.
                                if ( !paidFull )
                                {
                                    // Masking with 0x2F gives 0–15 or 32–47, never 16–31. paidFull
                                    // limits this to one roll per day until the day end clears it.
                                    // With 47 coins or more the dialog never opens.
                                    flipTimer = new Random().nextInt() & 0x2F;
                                    paidFull = true;
                                }

                                if ( !gameOver2 && flipTimer > coins )
                                {
                                    gameOver2 = true;
                                    active = false;
                                    fightActive = false;
                                    confirmFlag = false;
                                    pauseGame();
                                    state = 71;
                                    // Each event break ends the tick early, so customer timers do
                                    // not advance on that tick.
                                    break;
                                }
                            }

                            if ( clock == 20 && charWidth == 45
                                    && !leftHeld )
                            {
                                if ( !randomInitB )
                                {
                                    randomRollB = new Random().nextInt() & 0x2F;
                                    randomInitB = true;
                                }
                                // This uses the same 0–47 roll, so food must be at least 54 for
                                // any chance; for example, a roll of 47 plus food 54 gives 101.
                                if ( !bonusPending && (randomRollB + food) > 100 )
                                {
                                    randomChoice = new Random().nextInt() & 1;
                                    activeGuestSlot = randomChoice + 1;

                                    active = false;
                                    fightActive = false;
                                    bonusPending = true;
                                    break;
                                }
                            }

                            // Beggar dialog
                            if ( ( currentSpeed == 7 || currentSpeed == 14 )
                                    && clock == 13 && charWidth == 15
                                    && leftHeld && !musicReady )
                            {
                                // musicReady keeps the beggar dialog to once per day.
                                musicReady = true;
                                active = false;
                                fightActive = false;
                                menuIndex = 0;
                                confirmFlag = false;
                                dialogTitle = "行行好 给口饭吃吧";
                                dialogButton  = "";
                                pauseGame();
                                state = 73;
                                break;
                            }

                            if ( currentSpeed == 21 && clock == 14
                                    && charWidth == 15 && leftHeld
                                    && firstRun && !resumed )
                            {
                                // resumed keeps state 74 to once per day.
                                resumed = true;
                                active = false;
                                fightActive = false;
                                confirmFlag = false;
                                pauseGame();
                                state = 74;
                                break;
                            }

                            // This fires whenever charWidth is a multiple of 20, including 0.
                            // gameOver keeps it to once until the day end or a limit-10 customer
                            // resets it.
                            if ( !gameOver && charWidth % 20 == 0 && leftHeld )
                            {
                                active = false;
                                fightActive = false;
                                addTower();
                                gameOver = true;
                                break;
                            }


                            if( posX != 108 || posY != 160 )
                            {
                                // atHome can only be cleared here, away from spot 5 at (108,160).
                                atHome = false;
                            }

                            animFrame++;
                            if ( animFrame == 4 )
                            {
                                animFrame = 0;
                            }

                            // Customer timers: [0] start time, [10] wait limit, [11..14] frames, [15] animation tick
                            for ( int c = 0; c < 3; c++ )
                            {
                                if ( customerData[c][0] != 0 )
                                {
                                    // The per-customer animation tick runs 0–3.
                                    customerData[c][15]++;
                                    if ( customerData[c][15] == 4 )
                                    {
                                        customerData[c][15] = 0;
                                    }

                                    // One second before the limit: switch to the warning frames
                                    if ( (elapsedSeconds - customerData[c][0]) > (customerData[c][10] - 1) )
                                    {
                                        switch ( customerData[c][10] )
                                        {
                                        case 3:
                                            customerData[c][11] = 3;
                                            customerData[c][12] = 3;
                                            customerData[c][13] = 5;
                                            customerData[c][14] = 5;
                                            break;
                                        case 5:
                                            customerData[c][11] = 9;
                                            customerData[c][12] = 9;
                                            customerData[c][13] = 10;
                                            customerData[c][14] = 10;
                                            break;
                                        case 10:
                                            customerData[c][11] = 0;
                                            customerData[c][12] = 0;
                                            customerData[c][13] = 1;
                                            customerData[c][14] = 1;
                                            break;
                                        case 30:
                                        case 40:
                                        case 50:
                                            customerData[c][11] = 3;
                                            customerData[c][12] = 3;
                                            customerData[c][13] = 5;
                                            customerData[c][14] = 5;
                                            break;
                                        }
                                    }

                                    // Limit passed
                                    if ( (elapsedSeconds - customerData[c][0]) > customerData[c][10] )
                                    {
                                        // Limits 8, 11 and 15 start a second wait whose limit
                                        // comes from column 9. Limit 3 costs 10 health. Limits 30,
                                        // 40 and 50 free the customer's slot.
                                        switch ( customerData[c][10] )
                                        {
                                        case 3:
                                            customerData[c][0] = 0;
                                            health -= 10;
                                            break;
                                        case 5:
                                            customerData[c][0] = 0;
                                            break;
                                        case 8:
                                        case 11:
                                        case 15:
                                            customerData[c][11] = 4;
                                            customerData[c][12] = 4;
                                            customerData[c][13] = 9;
                                            customerData[c][14] = 9;
                                            customerData[c][0] = elapsedSeconds;
                                            customerData[c][10] = customerData[c][9];
                                            break;
                                        case 10:
                                            customerData[c][0] = 0;
                                            // Clearing gameOver lets addTower fire again on the
                                            // same day.
                                            gameOver = false;
                                            atHome = false;
                                            break;
                                        case 30:
                                        case 40:
                                        case 50:
                                            customerData[c][0] = 0;
                                            customerData[c][7] = 0;
                                            int slotA = customerData[c][5];
                                            // Column 5 indexes slotTaken, so it must stay within
                                            // that array's bounds.
                                            if ( slotTaken[slotA] != 0 )
                                            {
                                                slotTaken[slotA] = 0;
                                            }
                                            break;
                                        }
                                    }
                                }

                                // This also runs for empty rows, so column 7 stays 0 whenever
                                // column 5 is 0.
                                if ( customerData[c][5] == 0 )
                                {
                                    customerData[c][7] = 0;
                                }
                            }

                            // Health of exactly 0 still plays on. Money ends the game only when it
                            // is exactly zero.
                            if ( health < 0 || money == 0 )
                            {
                                repaint();
                                // The 2 s sleep keeps the game over screen up before the reset.
                                images[92] = Image.createImage("/images/gameover.png");
                                Thread.sleep(2000);
                                resetGame();
                                // State 25 waits 2 s, then loads into state 2.
                                state = 25;
                                break;
                            }

                            Thread.sleep(100);
                            break;
                        case 7:
                            {
                                // Five frames 120 ms apart, about 600 ms, before the new day
                                // starts.
                                repaint();
                                Thread.sleep(120);
                                repaint();
                                Thread.sleep(120);
                                repaint();
                                Thread.sleep(120);
                                repaint();
                                Thread.sleep(120);
                                repaint();
                                Thread.sleep(120);

                                {
                                    // Back to the start position for the next day
                                    posX = 48;
                                    posY = 243;
                                    // These match spot 4 in chooseRoute, so the next route starts
                                    // from a known spot.
                                    dishCategory = 4;
                                    spriteFrames = new int[4];
                                    for ( int c = 0; c < 3; c++ )
                                    {
                                        customerData[c][0] = 0;
                                    }
                                    // These once-per-day flags guard the fight, bonus, beggar and
                                    // state-74 events. Clearing them lets each event fire again
                                    // the next day.
                                    bonusPending = false;
                                    bonusAwarded = false;
                                    paidFull = false;
                                    randomInitB = false;
                                    musicReady = false;
                                    resumed = false;
                                    clearInput();
                                    gameOver2 = false;
                                    leftHeld = false;
                                    gameOver=false;
                                    // The wage is taken after the reset. The next PLAY tick then
                                    // checks money against zero.
                                    money -= dailyWage;

                                    {
                                        state = 6;
                                    }
                                }
                            }
                            break;

                        case 10:
                            {
                                if ( frameCounter == 0 )
                                {
                                        {
                                            // Snapshot of the play time in milliseconds. The
                                            // multiplication is done in int, so it wraps past
                                            // 2147483 seconds.
                                            elapsedSaved = elapsedSeconds * 1000;
                                        }
                                }
                                frameCounter++;
                                int frequency = 4;
                                // The loading animation advances every fourth 30 ms tick, about
                                // every 120 ms.
                                if ( frameCounter % frequency == 0 )
                                {
                                    animFrame++;
                                }
                                if ( animFrame == 4 )
                                {
                                    animFrame = 0;
                                }
                                Thread.sleep(30);

                                if ( frameCounter == 15 )
                                {
                                    // Images load once, on tick 15. The break only skips the exit
                                    // check, which cannot pass this early.
                                    loadStageImages(pendingTransition);
                                    break;
                                }

                                if ( frameCounter > 38 )
                                {
                                    // This is reached on the 39th 30 ms tick, about 1.2 s plus
                                    // image loading time. nextStateArg must hold a valid state
                                    // byte.
                                    state = (byte) nextStateArg;
                                    if ( state == 21 )
                                    {
                                        resumeGame();
                                    }
                                    frameCounter = 0;
                                    if ( keyAction == 102 )
                                    {
                                        keyAction = -1;
                                    }
                                    // Restore gameTimer so the loading time is not counted
                                    {
                                        // Example: 42 saved seconds gives elapsedSaved 42000, so
                                        // the timer resumes at 42 s however long loading took.
                                        startTime = System.currentTimeMillis() - elapsedSaved;
                                    }
                                }
                                break;
                            }
                        case 99:
                            {
                                updateTimer();
                                Thread.sleep(50);
                                break;
                            }

                        case 103:
                            {
                                Thread.sleep(20);

                                animTick++;
                                // 130 ticks of 20 ms is about 2.6 s when counting starts from 0.
                                if ( animTick == 130 )
                                {
                                        {
                                            animTick = 0;
                                            state = 117;
                                        }
                                }
                            }
                            break;
                        case 117:
                            {
                                // Images 131–139 are used by states 102 and 103 only; dropping
                                // them before gc frees memory for stage loading.
                                images[131] = null;
                                images[132] = null;
                                images[133] = null;
                                images[134] = null;
                                images[135] = null;
                                images[136] = null;
                                images[137] = null;
                                images[138] = null;
                                images[139] = null;
                                System.gc();
                                state = 10;
                                nextStateArg = 2;
                                pendingTransition = 0;
                            }
                            break;
                        case 102:
                            {
                                animTick++;
                                Thread.sleep(50);
                                if ( animTick >= 10 )
                                {
                                    // After the first 10 ticks this falls by 3 on every tick: 0,
                                    // −3 … −15 takes five ticks, about 250 ms.
                                    lastCode -= 3;
                                    if ( lastCode <= -15 )
                                    {

                                        lastCode = -15;
                                        state = 103;
                                        // Starting at 10 means state 103 counts 120 ticks of 20
                                        // ms, about 2.4 s, before reaching 130.
                                        animTick = 10;
                                        blinkA = 15;
                                        blinkB = 15;
                                        blinkC = 15;
                                        if ( inDemo )
                                        {
                                            playSound(1);
                                        }
                                    }
                                }
                                break;
                            }

                        default:
                            break;
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception is printed and the loop continues, so the same state runs
                        // again on the next pass.
                        e.printStackTrace();
                    }


            }

            catch (Exception e)
            {
                e.printStackTrace();
            }


}
    }



    public final void pointerPressed(int x, int y)
    {
    }


    public final void pointerReleased(int x, int y)
    {

    }


    /**
     * Each key maps to its own bit, so results can be ORed into a key mask. Directions use 1–16,
     * and digits, star and pound use 128–262144. Unknown keys give 0.
     */
    private int keyToAction(int keyCode)
    {
        // getGameAction throws IllegalArgumentException for a key code that is not valid, and 0 is
        // not one, so zero returns early.
        if ( keyCode == 0 )
        {
            return 0;
        }
        int ga;
        switch ( keyCode )
        {
        case Canvas.KEY_STAR:
            return 128;
        case Canvas.KEY_POUND:
            return 256;
        case Canvas.KEY_NUM0:
            return 512;
        case Canvas.KEY_NUM1:
            return 1024;
        case Canvas.KEY_NUM2:
            return 2048;
        case Canvas.KEY_NUM3:
            return 4096;
        case Canvas.KEY_NUM4:
            return 8192;
        case Canvas.KEY_NUM5:
            return 16384;
        case Canvas.KEY_NUM6:
            return 32768;
        case Canvas.KEY_NUM7:
            return 65536;
        case Canvas.KEY_NUM8:
            return 131072;
        case Canvas.KEY_NUM9:
            return 262144;
        case -6:
            return 4194304;
        case -7:
            return 524288;
        case -11:
            return 8388608;
        default:
            // The digit cases come first, so keypad 2, 4, 5, 6 and 8 report their digit bits, not
            // directions.
            ga = getGameAction( keyCode );
            if ( ga != 0 )
            {
                switch ( ga )
                {
                case Canvas.UP:
                    return 4;
                case Canvas.DOWN:
                    return 8;
                case Canvas.LEFT:
                    return 2;
                case Canvas.RIGHT:
                    return 1;
                case Canvas.FIRE:
                    return 16;
                default:
                    break;
                }
            }
        }
        return 0;
    }

}
