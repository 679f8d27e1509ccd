/*
 * Runs a restaurant-management game on a MIDP Canvas as a single state machine held in the state
 * byte. The constructor builds the data tables and then starts a thread. That thread's run loop
 * repaints, keeps the music in step with soundOn, and does timed work for each state, such as the
 * shop clock, customer timers and intro animations. keyPressed applies key presses to the same
 * fields. paint draws each frame into an off-screen image through renderScreen and then copies it
 * to the display; some render cases also change state. Most screen changes pass through loading
 * state 10, which reloads images for nextStage before it switches to nextState, while pauseGame
 * and resumeGame keep the play clock and lastState consistent around menus, events and saves kept
 * in a RecordStore.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Full-screen MIDP canvas that drives itself from its own thread; the constructor sets up every
 * field and then starts that thread.
 * Game screen. All key input is routed through keyPressed, which switches on the state byte.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Static, so the value is shared by every GameCanvas instance in the VM and outlives any one
     * canvas.
     * This field is static, so the help page index in state 22 is shared by every canvas and
     * persists while the class stays loaded.
     * Static, so the value is shared by every canvas and outlives any single one. State 22 keeps
     * it within 0..5, and it is reset to 0 when that screen is entered from the pause menu or left
     * for the main menu.
     */
    private static int helpPage = 0;
    /**
     * Holds a state number. updateTimer copies state into it when a day ends, and loading state 10
     * resets it to -1 if it equals 102 when loading finishes.
     */
    private byte keyAction = -1;
    /**
     * Owning MIDlet. platformRequest is called on it from the menu and exit screens, and exitApp
     * when the player quits.
     */
    private mainMIDlet midlet;
    /**
     * Loop condition of run. The quit paths in states 27 and 118 clear it just before exitApp, so
     * the game thread stops after its current pass.
     */
    private boolean running;
    private Thread gameThread;
    private boolean paused = false;
    /**
     * Read only by the confirm key of state 21. While it is positive the key acts on menuIndex;
     * otherwise it loads the game-over image and goes to state 25. It starts at 10.
     */
    private int frameDelay = 10;
    /**
     * Current screen number. It is written by the game thread (run, updateTimer), by the key
     * handler and by some render cases, and read by renderScreen on every paint. Main values: 0
     * pause, 1, 101–103 and 117 intro, 2 main menu, 3/5/51/52 hiring, 6 shop play, 7 day change, 9
     * and 99 cooking, 10 loading, 11 win, 25 game over, 31–33 market, 71/73/74 events, 110
     * tutorial.
     */
    private byte state;
    /**
     * State to return to. pauseGame stores the current state here and resumeGame restores it. The
     * start menu's continue entry also loads straight into it.
     */
    private byte lastState;
    // 资源
    // off-screen buffer
    private Image background;
    /**
     * Image table with 140 fixed slots. loadStageImages empties slots 0..129 and refills the ones
     * its stage needs, so a state may only draw an index that its stage loaded. Slots 131..139
     * hold the intro logo pieces, which state 117 frees.
     */
    private Image images[];
    /**
     * Employee frames: 0–3 walk up, 4–7 walk down, 8–11 walk left and 12–15 walk right, following
     * stepToward and the market keys. Frame 16 is shown while buying in state 32.
     */
    private Image employeeImages[];
    /**
     * Four indices into employeeImages, one of which animFrame (0..3) selects. Code replaces the
     * whole array on every change of direction; four equal entries give a standing pose.
     */
    private int spriteFrames[];
    /**
     * A 24-pixel tile that drawShadowedLabels repeats to build the dialog band behind its two
     * labels.
     */
    private Image maskImage;
    /**
     * Drawn as the cooking marker over the employee and as the selection pointer in the toolbar
     * pop-ups.
     */
    private Image cursorImage;
    /**
     * Drawn at the table chosen by walletTable while walletDropped is set.
     */
    private Image walletImage;
    /**
     * Small layer images for the pan in state 9. Entries 0–5, 6–11 and 12–17 match bits 0–5 of
     * cookChoices[0], [1] and [2].
     */
    private Image ingredientImages[];
    private Image askImage; // 询问对话框图
    /**
     * Menu pointer for states 2 and 21. Only stage 0 loads it.
     */
    private Image arrowImage;
    private Graphics backGraphics;
    /**
     * Tick count of loading state 10. Images load on tick 15 and the target state starts after
     * tick 38, after which the count returns to 0. It also places the walking figure along the
     * loading bar.
     */
    private int frameCounter = 0;
    /**
     * shopBackground, hireBackground and cookBackground are loaded by loadStageImages for every
     * stage, so any screen can draw them once any stage has loaded.
     */
    private Image shopBackground;
    private Image hireBackground;
    private Image cookBackground;
    // 游戏状态
    //变量
    private int money;
    /**
     * Percent added to every dish price. The price shown and paid is base * (100 + bonusPercent) /
     * 100, so the starting value of 100 doubles it: a base of 3 pays 6.
     */
    private byte bonusPercent;
    /**
     * Popularity, starting at 50 and capped at 100. A correctly served dish adds 2, and each angry
     * customer who leaves takes 10. A negative value ends the game in run and shows the bankrupt
     * banner. The HUD bar is health / 2 pixels long.
     */
    private int health;
    /**
     * Day number as stored in the save record. saveRecord refreshes it from currentDay, and
     * loadRecord copies it back.
     */
    private int savedDay;
    /**
     * Subtracted from money at each day change in state 7. State 52 sets it from the hired
     * candidate, the day-21 story raises it by 20, and it is saved with the game.
     */
    private int dailyWage;
    /**
     * Set per candidate in state 52 and compared with the robber roll. The robber appears only
     * when the roll exceeds this value, so a larger value makes the event rarer.
     */
    private int coins;
    /**
     * Wage copied from wages when hiring is confirmed; saved and loaded with the game.
     */
    private int agreedWage;
    /**
     * Set per candidate in state 52 and added to the wallet roll at 20:45. A wallet appears only
     * when that sum is over 100.
     */
    private int food;
    // dish name, main ingredients, seasonings
    private String dishTexts[][] =
            {{"\u9752\u6912\u571f\u8c46\u4e1d", "  \u9752\u6912 \u571f\u8c46", "  \u76d0"},
                    {"\u8611\u83c7\u9752\u83dc", "  \u8611\u83c7 \u9752\u83dc", "  \u76d0"},
                    {"\u756a\u8304\u7092\u86cb", "  \u756a\u8304 \u9e21\u86cb", "  \u76d0 \u7cd6"},
                    {"\u9ebb\u8fa3\u8c46\u8150", "  \u8c46\u8150 \u732a\u8089", "  \u76d0 \u8fa3"},
                    {"\u9c7c\u9999\u8089\u4e1d", "  \u571f\u8c46 \u732a\u8089", "  \u76d0 \u9171 \u918b"},
                    {"\u571f\u8c46\u725b\u8089", "  \u571f\u8c46 \u725b\u8089", "  \u76d0 \u9171 \u8fa3"},
                    {"\u8c46\u8150\u7fb9", "  \u9752\u83dc \u8c46\u8150 \u8611\u83c7", "  \u732a\u8089 \u9e21\u86cb \u76d0"},
                    {"\u5927\u76d8\u9e21", "  \u571f\u8c46 \u9752\u6912 \u8611\u83c7", "  \u9e21\u8089 \u76d0 \u9171 \u8fa3"},
                    {"\u9178\u83dc\u9c7c", "  \u9752\u83dc \u9c7c\u8089", "  \u76d0 \u8fa3 \u918b"},
                    {"\u4e1c\u5c71\u8001\u9e45", "  \u571f\u8c46 \u9752\u83dc \u8611\u83c7",
                            "  \u9e45\u8089 \u76d0 \u9171 \u8fa3"}
            };
    /**
     * One row per dish, parallel to dishTexts. Column 0 is 1 when the dish is unlocked. Column 1
     * is a code that cooked results are compared against above its low eight bits, and that
     * learnDish tests bit by bit. Column 2 is the base price.
     */
    private int dishData[][];
    /**
     * Dish pictures 0..9, indexed like dishData, plus entry 10 for the empty plate. Loaded in
     * stage 4 for the result screen.
     */
    private Image billImages[];
    private Player audioPlayer;  //管理音频的
    private boolean soundSaved;      //布尔型变量,音频记录
    /**
     * Whether run has started the background loop. It lets run call playSound or stopSound only
     * when soundOn changes, not on every pass.
     */
    private boolean musicOn;
    private boolean soundOn;         //布尔型变量,音频是否开启
    /**
     * Table number, 1 or 2, where the dropped wallet lies. It picks the spawnPoints row the wallet
     * is drawn at and the digit key that picks it up.
     */
    private int walletTable;
    /**
     * Dish row ordered at each table, indexed by table number 1..3. Written when a table orders,
     * and reset to 0 when that customer gives up waiting for food.
     */
    private int dishIds[];
    /**
     * Scratch bit for a single digit press in state 9, XORed into the current row of cookChoices.
     */
    private byte keyMask;
    /**
     * Three selection masks for the cooking screen, one for each ingredient row (cookCursor 17,
     * 23, 29). Bits 0..5 follow digit keys 1..6, and clearInput zeroes them.
     */
    private byte[] cookChoices;
    /**
     * Cooked result per table number 1..3, packed from cookChoices. A nonzero value means a dish
     * is ready to serve at that table; serving or cancelling sets it back to 0.
     */
    private int cookProgress[];
    /**
     * Two-entry queue of table numbers waiting to be cooked for, where 0 means empty. An order is
     * written at activeSlot, which then flips, so cookStations[1 - activeSlot] is the entry the
     * kitchen works on.
     */
    private int cookStations[];
    /**
     * Either 0 or 1: the slot of cookStations that receives the next order.
     */
    private int activeSlot;
    private String ingredientNames[];    //名字
    private int ingredientCounts[];    //库存
    /**
     * Entries 0..5 are single flavour words and entries 6..9 are praise lines; getPraise returns
     * one of 6..9 at random.
     */
    private String messages[];
    /**
     * Shared two-way flag. On the hiring screens it is the yes/no highlight. In event dialogs 71,
     * 73 and 74 and in market state 33 it marks that the first confirm press has already happened.
     */
    private boolean confirmFlag;
    /**
     * Per candidate, set once the quiz in state 51 is confirmed. State 5 then jumps to that
     * candidate's result page, and state 120 keeps an existing setup while any entry is set.
     */
    private boolean[] interviewed;
    /**
     * Set when hiring is confirmed or a save loads. The start menu's continue entry requires it,
     * and state 5 draws nothing while it is set.
     */
    private boolean gameStarted;
    /**
     * Two-phase toggle. State 7 flips it on every paint so the day label blinks. In state 32, run
     * sets it when the walk ends so that renderScreen starts blinking the stall.
     */
    private boolean animDone;
    /**
     * Alternates on every paint in state 32 once animDone is set, switching between the grass
     * patch and the stall image.
     */
    private boolean blinkPhase;
    /**
     * Shop door. Customers spawn, and the robber, beggar and story events fire, only while it is
     * open. The market and the wallet event need it closed, and updateTimer keeps it shut from
     * 20:30.
     */
    private boolean doorOpen;
    /**
     * True while a walk started by a table or station key is under way. While it holds, run keeps
     * calling chooseRoute with routeCode and those keys are ignored; stepToward clears it on
     * arrival.
     */
    private boolean busy;
    private boolean firstStartFV;
    private boolean changed;
    private boolean redraw;
    /**
     * After the wallet is picked up, makes the shop draw the bill face over the employee. Cleared
     * at the day change.
     */
    private boolean walletFound;
    /**
     * Set when the robber event fires that day; it also gates the robber screen in state 71.
     */
    private boolean robberCame;
    /**
     * A wallet lies at walletTable. Cleared when it is collected or when the day changes.
     */
    private boolean walletDropped;
    /**
     * Starts true and is cleared only by sending the beggar away; the day-21 story needs it. Saved
     * with the game, and resetGame does not touch it.
     */
    private boolean kindToBeggar;
    /**
     * Shows the saved notice in the system menu. Cleared when the menu pointer moves and when
     * events open.
     */
    private boolean progressSaved;
    /**
     * The wallet roll has been made this day. Cleared at the day change, so the roll happens at
     * most once a day.
     */
    private boolean walletRolled;
    private boolean menuOpen;
    private boolean saved;
    private boolean confirmed;
    private boolean finished;
    /**
     * Millisecond timestamp such that elapsedSeconds = (now - startTime) / 1000. Pause, loading
     * and save-loading paths shift it so that time spent away from play is not counted.
     */
    private long startTime;
    /**
     * Play time in milliseconds, captured by pauseGame and by loading state 10 and used to rebuild
     * startTime afterwards.
     */
    private long elapsedSaved;
    private Font font;
    /**
     * Whole seconds played in the current day. Only updateTimer and loadRecord set it, and
     * customer timers store its values as their start times.
     */
    private int elapsedSeconds;
    /**
     * Day number starting at 1. updateTimer advances it after each ten minutes of play and
     * switches to the win screen once it passes 30.
     */
    private int currentDay;
    /**
     * hour and minute form the shop clock derived by updateTimer; the events in run fire on exact
     * hour and minute pairs.
     */
    private int hour;
    private int minute;
    private int screenWidth;
    private int screenHeight;
    /**
     * Employee position in the shop. stepToward moves it in walkStep steps between fixed spots;
     * the start spot 4 is (48, 243).
     */
    private int posX;
    private int posY;
    /**
     * Employee position in the market, moved by animStep per key press. renderScreen pins it to
     * (50, 124) in states 32 and 33.
     */
    private int marketX;
    private int marketY;
    /**
     * Position of the image drawn in state 32, which starts 2 px past marketX and marketY. run
     * advances fightX until it passes 130.
     */
    private int fightX;
    private int fightY;
    /**
     * Pixels moved per market key press and per tick of the state-32 walk.
     */
    private int animStep;
    /**
     * Pixels moved per run tick when stepToward walks in the shop.
     */
    private int walkStep;
    // 菜单
    private String dialogTitle;
    /**
     * Second, red label of drawShadowedLabels. It also works as a flag: null hides the banner in
     * state 33 and marks a wrong dish in state 99.
     */
    private String dialogButton;
    /**
     * Frame counter 0..3 that indexes spriteFrames and loadingFrames. In tutorial state 110 it is
     * set directly to an employeeImages index such as 0, 4 or 8.
     */
    private int animFrame;
    /**
     * Selection in whichever menu is showing: 0..5 on the main menu, 0..2 in state 21 and for the
     * beggar choice, 1..4 for pages of the dish list, and 1..5 for system menu entries. State 120
     * reads it to tell which entry failed.
     */
    private byte menuIndex;
    /**
     * Selected toolbar icon, 0..5, in the shop. Value 6 is the extra exit-confirmation panel
     * opened from the system menu.
     */
    private int toolbarIndex;
    /**
     * Candidate 0..3 being browsed or hired. It indexes employeeTexts, wages, employeeLevels and
     * portrait images 4..7.
     */
    private int employeeIndex;
    // 店员状态
    private int employeeLevels[];  //服务员的等级 0-2
    /**
     * Market cell 0..5 chosen in state 31, which is also the index of the ingredient bought there.
     */
    private int stall;
    /**
     * First image index of the ingredient row shown in state 9: 17, 23 or 29. Keys 7 and 9 step it
     * by 6 and wrap around.
     */
    private int cookCursor;
    /**
     * Walk in progress, encoded as from-spot * 10 + to-spot. clearInput resets it to 0.
     */
    private int routeCode;
    /**
     * Numbered spot where the employee last stopped: 1 at (60,160) for table 1, 2 at (168,160) for
     * table 2, 3 at (168,243) for table 3, 4 at (48,243) where the star key opens cooking, 5 at
     * (108,160) by the door, and 6 at (108,243) as the lower junction.
     */
    private int waiterSpot;
    /**
     * Scratch random value shared by several methods; each use overwrites it before reading it.
     */
    private int randomChoice;
    /**
     * Daily robber roll, made once at 12:15, in the range 0..15 or 32..47.
     */
    private int robberRoll;
    /**
     * Daily wallet roll made at 20:45, in the same range as robberRoll.
     */
    private int walletRoll;
    /**
     * Per-candidate wage. State 51 sets it from baseWage and the chosen quiz answer.
     */
    private int wages[]; //服务员的价格
    private int baseWage;  //底价
    /**
     * Set after a spawn so the spawn check in run fires only once. Cleared when the guest is
     * seated, when a guest gives up at the door, or at the day change.
     */
    private boolean guestWaiting;
    /**
     * customerData row for the table being cooked for. State 9 draws that customer's remaining
     * wait as its time bar.
     */
    private int cookingCustomer;
    /**
     * Three rows, one per customer. Column 0 is the start second, where 0 means empty; 5 is an
     * index into dishIds; 9 is the next wait limit; 10 is the current limit; 11–14 are frames;
     * 15 is the animation tick.
     * One row per guest, three guests. Column 0 holds elapsedSeconds at the guest's last change,
     * or 0 for an empty row.
     */
    private int customerData[][];
    /**
     * Bubble faces in the order stage 3 loads them, chosen through customerData columns 11..14 and
     * by the greeting and wallet flags.
     */
    private Image faceImages[];
    /**
     * Seven x,y pairs. Row 0 is the door where customers appear; rows 1..3 are the seats used for
     * tables 1..3 and for the wallet.
     */
    private int spawnPoints[][];
    /**
     * Labels for the hiring screens. Entries 5 and 6 are the two answers that confirmFlag
     * highlights.
     */
    private String hireLabels[];
    private String employeeTexts[][];
    /**
     * Height of the small system font, used as the line step for all text layout.
     */
    private int lineHeight;
    /**
     * Width of a single CJK character in that font. Text is centred as (screenWidth - charWidth *
     * count) / 2 using hand-counted character counts.
     */
    private int charWidth;
    private int loadingFrames[];
    /**
     * Image stage that loading state 10 passes to loadStageImages: 0 menu, 3 shop, 4 kitchen, 5
     * market.
     */
    private int nextStage;
    /**
     * Choice on the exit panel (toolbar 6): false keeps playing, true goes to the main menu.
     */
    private boolean exitSelected;
    /**
     * State that loading state 10 switches to when it finishes.
     */
    private int nextState;
    /**
     * Fixed 240 x 320 layout size. screenWidth and screenHeight hold the same numbers and are the
     * ones drawing code uses.
     */
    private int canvasWidth;
    private int canvasHeight;
    /**
     * Chosen in state 101. When set, state 102 plays the short sound as the logo settles.
     */
    private boolean playJingle;
    private boolean quizAnswered;
    /**
     * Tick counter for the intro animation in states 102 and 103; renderScreen chooses logo frames
     * from its ranges.
     */
    private int animTick;
    /**
     * Vertical offset of the logo pieces in state 102, stepped from 0 down to -15.
     */
    private int logoLift;
    /**
     * Offsets for three logo images in state 103. Each starts at 15 and falls by 5 per paint until
     * it reaches 0, so the images slide into place.
     */
    private int slideLeft;
    private int slideMiddle;
    private int slideRight;

    private byte screenIndex;
    /**
     * True while the state-32 walk is running; it also stops a second purchase during the same
     * walk.
     */
    private boolean animating;
    /**
     * A toolbar pop-up (dish list, storage, system menu, clock) is open. Toolbar movement and the
     * walking keys are ignored while it is.
     */
    private boolean active;
    private boolean selectedStat;
    /**
     * Shows the greeting bubble over the employee. Key 5 sets it at the door while a guest is
     * waiting.
     */
    private boolean greeting;
    /**
     * The robber roll has been made this day; cleared at the day change.
     */
    private boolean robberRolled;
    private boolean beggarCame;
    private boolean storyShown;
    /**
     * Set in state 9 when a top-row digit is pressed while that ingredient is out of stock, so the
     * shortage message shows. Every key press clears it first.
     */
    private boolean cookFailed;
    private boolean gameSaved;     // 布尔型变量,是否保存游戏

    /**
     * Fills all tables, the off-screen buffer and the image arrays, then calls initGame.
     * initGame's state 31 is overwritten with state 1 before the thread starts, so the first
     * frames show the logo loaded here. The thread is started last, so run begins only after every
     * field is set.
     */
    public GameCanvas(mainMIDlet midlet) {
        // Ten rows, one per dishTexts entry; each row holds three ints and
        // starts with 0.
        this.dishData = new int[][]{{0, 2228232, 2}, {0, 1114120, 2}, {0, 524840, 3}, {0, 262410, 3},
                {0, 2097421, 4}, {0, 2099214, 5}, {0, 1377032, 6}, {0, 2294798, 9},
                {0, 1052683, 14}, {0, 3219470, 15}};
        // Six names, the same length as ingredientCounts, so keep the two in step when adding or removing
        // one.
        this.ingredientNames = new String[]{"\u8611\u83c7", "\u9752\u6912", "\u8c46\u8150", "\u756a\u8304", "\u9752\u83dc", "\u571f\u8c46"};
        this.messages = new String[]{"\u9178", "\u8fa3", "\u817b", "\u54b8", "\u9c9c", "\u751c",
                "\u54c7\uff0c\u5473\u9053\u597d\u6781\u4e86\uff01", "\u4e0d\u9519\uff0c\u624b\u827a\u4e0d\u9519\uff01",
                "\u5567\u5567\uff0c\u53e3\u5473\u4e00\u822c~", "\u54ce\uff0c\u5c06\u5c31\u7740\u5403\u5427\uff01"};
        this.animStep = 6;
        this.walkStep = 10;
        this.hireLabels = new String[]{"\u59d3\u540d\uff1a", "\u7279\u957f\uff1a", "\u6bcf\u5929\u85aa\u6c34\uff1a",
                "\u9700\u8981\u53eb\u5979\u6765\u9762\u8bd5\u5417\uff1f", "\u5f55\u53d6\u5979\u5417\uff1f",
                "\u786e\u5b9a", "\u4e0d"};
        // Four rows, one per candidate; each row has exactly 22 strings, with the A:, B: and
        // C: choices at indices 7 to 9.
        this.employeeTexts = new String[][]{{"\u7d2b\u4e9a", "\u53ef\u7231\u7684\u5916\u8868", "\u5b89\u629a\u5ba2\u4eba\u60c5\u7eea",
                "\u5c0f\u5e97\u7ecf\u8425\u65f6\u5e97", "\u95e8\u53e3\u4e00\u4f4d\u9965\u997f",
                "\u7684\u8001\u4eba\u5728\u6361\u5783",
                "\u573e\u5403\uff0c\u6211\u5e94\u8be5\u5982\u4f55\u5bf9\u5f85\u5979\uff1f",
                "A:\u7528\u68cd\u5b50\u628a\u5979\u8d76\u8d70", "B:\u7ed9\u5979\u4e00\u70b9\u94b1",
                "C:\u8bf7\u5979\u5728\u5e97\u91cc\u5403\u4e00\u9910", "\u4f60\u592a\u7f3a\u4e4f\u5584\u5fc3",
                "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u7f3a\u4e4f\u5584\u5fc3",
                "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u771f\u6709\u5584\u5fc3",
                "\u6709\u4e86\u6211\u7684\u5e2e\u52a9", "\u4e00\u5b9a\u6210\u529f\u3002",
                "\u65e5\u85aa\uff1a\u8fd8\u7b49\u4ec0\u4e48\u5462\uff1f"},
                {"\u65fa\u8d22", "\u8ff7\u4eba\u7684\u5916\u8868", "\u4e00\u8138\u8d22\u6c14",
                        "\u5c0f\u5e97\u7ecf\u8425\u65f6\u5982", "\u679c\u5ba2\u4eba\u7528\u5b8c\u9910",
                        "\u540e\u94b1\u5fd8\u8bb0\u62ff\u8d70", "\uff0c\u6211\u5e94\u8be5\u600e\u4e48\u505a\uff1f",
                        "A:\u9a6c\u4e0a\u8ffd\u51fa\u53bb\u9001\u8fd8\u5ba2\u4eba",
                        "B:\u5ba2\u4eba\u56de\u6765\u627e\u5c31\u8fd8\u7ed9\u4ed6",
                        "C:\u653e\u8fdb\u6536\u6b3e\u673a\u91cc\u5457", "\u4f60\u592a\u7f3a\u4e4f\u8d22\u8fd0",
                        "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u7f3a\u4e4f\u8d22\u8fd0",
                        "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u771f\u6709\u8d22\u8fd0",
                        "\u6709\u4e86\u6211\u7684\u5e2e\u52a9", "\u4e00\u5b9a\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8fd8\u7b49\u4ec0\u4e48\u5462\uff1f"},
                {"\u963f\u5e03", "\u51b7\u9177\u7684\u5916\u8868", "\u8ba9\u4eba\u671b\u800c\u751f\u754f",
                        "\u5c0f\u5e97\u7ecf\u8425\u65f6\u5982", "\u679c\u9047\u5230\u5f3a\u76d7\u62a2",
                        "\u52ab\uff0c\u6211\u5e94\u8be5\u5982", "\u4f55\u5bf9\u5f85\u4ed6\uff1f    ",
                        "A:\u4e56\u4e56\u7684\u628a\u94b1\u4ea4\u7ed9\u4ed6", "B:\u62a5\u8b66\u554a\uff01",
                        "C:\u63cd\u4ed6\u4e00\u987f\u770b\u4ed6\u8fd8\u6562\u4e0d\u6562",
                        "\u4f60\u592a\u7f3a\u4e4f\u6b63\u4e49", "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9",
                        "\u5f88\u96be\u6210\u529f\u3002", "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002",
                        "\u4f60\u7f3a\u4e4f\u6b63\u4e49", "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9",
                        "\u5f88\u96be\u6210\u529f\u3002", "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002",
                        "\u4f60\u771f\u6709\u6b63\u4e49", "\u6709\u4e86\u6211\u7684\u5e2e\u52a9",
                        "\u4e00\u5b9a\u6210\u529f\u3002", "\u65e5\u85aa\uff1a\u8fd8\u7b49\u4ec0\u4e48\u5462\uff1f"},
                {"\u96f6\u96f6\u634c", "\u770b\u4e0d\u6e05\u9762\u5bb9", "\u957f\u53d1\u6321\u4f4f\u4e86\u8138",
                        "\u4f60\u8fd9\u6837\u7684\u5c0f\u5e97", "\u80fd\u6709\u6211\u7684\u52a0\u76df",
                        "\u5e94\u8be5\u4e07\u5206\u7684\u8363", "\u5e78,\u96be\u9053\u4f60\u8fd8\u60f3\u63a8\u8f9e\uff1f",
                        "A:\u592a\u597d\u4e86,\u8c22\u8c22\u60a8\u4e86",
                        "B:\u4f60\u5148\u7aef\u6b63\u81ea\u5df1\u7684\u6001\u5ea6",
                        "C:\u50cf\u4f60\u8fd9\u79cd\u4eba\u4e0d\u7a00\u7f55", "\u4f60\u592a\u7f3a\u4e4f\u795e\u79d8",
                        "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u7f3a\u4e4f\u795e\u79d8",
                        "\u6ca1\u6709\u6211\u7684\u5e2e\u52a9", "\u5f88\u96be\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8981\u4e0d\u8981\u8bf7\u4fbf\u3002", "\u4f60\u771f\u662f\u795e\u79d8",
                        "\u6709\u4e86\u6211\u7684\u5e2e\u52a9", "\u4e00\u5b9a\u6210\u529f\u3002",
                        "\u65e5\u85aa\uff1a\u8fd8\u7b49\u4ec0\u4e48\u5462\uff1f"}};
        // The four walking frames in employeeImages that the loading screen steps through.
        this.loadingFrames = new int[]{12, 13, 14, 15};
        this.nextState = 0;
        this.canvasWidth = 240;
        this.canvasHeight = 320;
        // In full-screen mode the canvas covers the whole display, and each screen draws its own
        // key labels along the bottom.
        setFullScreenMode(true);
        this.running = true;
        this.midlet = midlet;
        this.screenWidth = 240;
        this.screenHeight = 320;
        new Bounds(0, 0, this.canvasWidth, this.canvasHeight);
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.lineHeight = this.font.getHeight();
        this.charWidth = this.font.stringWidth("\u662f");

        this.images = new Image[140];
        this.faceImages = new Image[11];
        this.employeeImages = new Image[17];
        this.ingredientImages = new Image[18];
        this.billImages = new Image[12];
        // Mutable image the size of the screen. paint renders into it and then copies it in one
        // drawImage, so each frame appears complete.
        this.background = Image.createImage(this.screenWidth, this.screenHeight);
        // Graphics for the buffer image; drawing through backGraphics lands in background, not on the display.
        this.backGraphics = this.background.getGraphics();
        this.spriteFrames = new int[4];
        this.employeeLevels = new int[4];
        this.interviewed = new boolean[4];
        this.wages = new int[4];
        this.customerData = new int[3][16];
        this.spawnPoints = new int[][]{{130, 129}, {75, 183}, {195, 183}, {195, 238}, {25, 183}, {145, 183}, {145, 238}};
        this.dishIds = new int[4];
        this.cookChoices = new byte[3];
        this.cookProgress = new int[4];
        this.cookStations = new int[2];
        this.ingredientCounts = new int[6];
        this.dialogTitle = null;
        this.dialogButton = null;

        // initGame sets state 31 and the market defaults; the state is replaced below before the
        // thread starts.
        initGame();
        // Set after initGame and not touched by resetGame, so a new game keeps the current value
        // unless a save is loaded.
        this.kindToBeggar = true;
        try {
            // Logo and hand images for state 1. State 101 later drops images[83] and reloads 132
            // with the intro set.
            this.images[83] = Image.createImage("/images/GgameLogo.png");
            this.images[132] = Image.createImage("/images/Ghand.png");
            ChangeButtonAssets.loadChangeButton();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        this.state = 1;
        // Started last, so run sees every field already set.
        this.gameThread = new Thread(this);
        this.gameThread.start();
    }

    /**
     * Renders the current state into the off-screen buffer and copies it to the screen.
     * renderScreen can also change fields: state 5 moves on to 52, and states 32 and 33 pin
     * marketX. So each paint takes part in game logic as well as output.
     */
    public final void paint(Graphics g) {
        renderScreen(this.backGraphics);
        if (this.background != null) {
            g.drawImage(this.background, 0, 0, 0);
        }
    }

    // loading resources
    private void loadStageImages(int stage) {
        // Frees every stage image, then loads the set for one stage: 0 menu, 3 shop, 4 kitchen, 5
        // market. Any other value loads only the three backgrounds and images[86]. It is called
        // only from loading state 10, on its 15th tick. Only slots 0..129 of images are freed
        // here, so 130..139 survive a stage change.
        for (int i = 0; i < 130; i++) {
            if (this.images[i] != null) {
                this.images[i] = null;
            }
        }
        for (int i = 0; i < 18; i++) {
            if (this.ingredientImages[i] != null) {
                this.ingredientImages[i] = null;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (this.faceImages[i] != null) {
                this.faceImages[i] = null;
            }
        }
        for (int i = 0; i < 17; i++) {
            if (this.employeeImages[i] != null) {
                this.employeeImages[i] = null;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (this.billImages[i] != null) {
                this.billImages[i] = null;
            }
        }

        this.arrowImage = null;
        this.maskImage = null;

        this.cursorImage = null;
        this.askImage = null;
        this.walletImage = null;

        this.shopBackground = null;
        this.hireBackground = null;
        this.cookBackground = null;

        // All references are dropped first, which gives the collector a chance to reclaim the old
        // images before the new ones are decoded.
        System.gc();// 清理内存
        try {
            this.shopBackground = Image.createImage("/images/menubg3.png");
            this.hireBackground = Image.createImage("/images/menubg2.png");
            this.cookBackground = Image.createImage("/images/menubg4.png");
            this.images[86] = Image.createImage("/images/menubg.png");
            // Menu stage: candidate portraits 4..7, border tiles 81 and 82, menu entry images
            // 120..129 and the pointer.
            if (stage == 0) {
                this.images[4] = Image.createImage("/images/employee1.png");
                this.images[5] = Image.createImage("/images/employee2.png");
                this.images[6] = Image.createImage("/images/employee3.png");
                this.images[7] = Image.createImage("/images/employee4.png");
                this.images[81] = Image.createImage("/images/foodtable0.png");
                this.images[82] = Image.createImage("/images/foodtable1.png");
                this.images[120] = Image.createImage("/images/menustart.png");
                this.images[121] = Image.createImage("/images/menuhelp.png");
                this.images[122] = Image.createImage("/images/menusetup.png");
                this.images[123] = Image.createImage("/images/menuabout.png");
                this.images[124] = Image.createImage("/images/menuexit.png");
                this.images[125] = Image.createImage("/images/continuegame.png");
                this.images[126] = Image.createImage("/images/newgame.png");
                this.images[127] = Image.createImage("/images/loadsave.png");
                this.images[128] = Image.createImage("/images/pause.png");
                this.arrowImage = Image.createImage("/images/cursor.png");
                this.images[129] = Image.createImage("/images/menumoregame.png");
                this.images[130] = Image.createImage("/images/Glast.png");
                return;
            }
            // Shop stage: guest, robber and beggar sprites, furniture, toolbar icons 54..60,
            // digits 62..71, HUD parts, employee frames, bubble faces and the dialog mask.
            if (stage == 3) {
                this.images[8] = Image.createImage("/images/robber.png");// 小偷
                this.images[9] = Image.createImage("/images/guest1_1.png");// 顾客
                this.images[10] = Image.createImage("/images/guest1_2.png");// 顾客
                this.images[11] = Image.createImage("/images/oldwoman.png");// 老太婆
                this.images[12] = Image.createImage("/images/guest2_1.png");// 顾客
                this.images[13] = Image.createImage("/images/guest2_2.png");// 顾客
                this.images[15] = Image.createImage("/images/guest3_1.png");// 顾客
                this.images[16] = Image.createImage("/images/guest3_2.png");// 顾客
                this.images[42] = Image.createImage("/images/card.png");// 卡片
                this.images[43] = Image.createImage("/images/doorclose.png");// 门关着
                this.images[44] = Image.createImage("/images/dooropen.png");// 门开着
                this.images[45] = Image.createImage("/images/foodtable.png");// 台面
                this.images[47] = Image.createImage("/images/stool.png");// 椅子
                this.images[48] = Image.createImage("/images/table.png");// 桌子
                this.images[54] = Image.createImage("/images/menubill.png");// 账单
                this.images[55] = Image.createImage("/images/menuclose.png");// 关闭
                this.images[56] = Image.createImage("/images/menustorage.png");// 进货
                this.images[57] = Image.createImage("/images/menusave.png");// 保存
                this.images[58] = Image.createImage("/images/menufight.png");// 对战
                this.images[59] = Image.createImage("/images/menutime.png");// 时间
                this.images[60] = Image.createImage("/images/menuopen.png");// 开店
                this.images[61] = Image.createImage("/images/money.png");// 图标
                this.images[62] = Image.createImage("/images/num0.png");// 数字0
                this.images[63] = Image.createImage("/images/num1.png");// 数字1
                this.images[64] = Image.createImage("/images/num2.png");// 数字2
                this.images[65] = Image.createImage("/images/num3.png");// 数字3
                this.images[66] = Image.createImage("/images/num4.png");// 数字4
                this.images[67] = Image.createImage("/images/num5.png");// 数字5
                this.images[68] = Image.createImage("/images/num6.png");// 数字6
                this.images[69] = Image.createImage("/images/num7.png");// 数字7
                this.images[70] = Image.createImage("/images/num8.png");// 数字8
                this.images[71] = Image.createImage("/images/num9.png");// 数字9
                this.images[72] = Image.createImage("/images/topline.png");// 上边框
                this.images[73] = Image.createImage("/images/bottomline.png");// 下边框
                this.images[74] = Image.createImage("/images/redline.png");// 红线
                this.images[76] = Image.createImage("/images/joyface.png");// 高兴脸
                this.images[81] = Image.createImage("/images/foodtable0.png");// 台面
                this.images[82] = Image.createImage("/images/foodtable1.png");// 台面
                this.images[128] = Image.createImage("/images/pause.png");// 暂停
                this.employeeImages[0] = Image.createImage("/images/employee0_3.png");
                this.employeeImages[1] = Image.createImage("/images/employee0_31.png");
                // Frames 2, 6, 10 and 14 reuse the standing image, so each four-frame walk cycle
                // reads stand, step, stand, other step.
                this.employeeImages[2] = this.employeeImages[0];// 直接用 [0]
                this.employeeImages[3] = Image.createImage("/images/employee0_32.png");
                this.employeeImages[4] = Image.createImage("/images/employee0_2.png");
                this.employeeImages[5] = Image.createImage("/images/employee0_21.png");
                this.employeeImages[6] = this.employeeImages[4];// 直接用 [4]
                this.employeeImages[7] = Image.createImage("/images/employee0_22.png");
                this.employeeImages[8] = Image.createImage("/images/employee0_1.png");
                this.employeeImages[9] = Image.createImage("/images/employee0_11.png");
                this.employeeImages[10] = this.employeeImages[8];// 直接用 [8]
                this.employeeImages[11] = Image.createImage("/images/employee0_12.png");
                this.employeeImages[12] = Image.createImage("/images/employee0_4.png");
                this.employeeImages[13] = Image.createImage("/images/employee0_41.png");
                this.employeeImages[14] = this.employeeImages[12];// 直接用 [12]
                this.employeeImages[15] = Image.createImage("/images/employee0_42.png");
                this.employeeImages[16] = Image.createImage("/images/employee0_5.png");
                this.faceImages[0] = Image.createImage("/images/facecome.png");
                this.faceImages[1] = Image.createImage("/images/faceleave.png");
                this.faceImages[2] = Image.createImage("/images/facespace.png");
                this.faceImages[3] = Image.createImage("/images/facelate.png");
                this.faceImages[4] = Image.createImage("/images/faceok.png");
                this.faceImages[5] = Image.createImage("/images/faceangry.png");
                this.faceImages[6] = Image.createImage("/images/facedining1.png");
                this.faceImages[7] = Image.createImage("/images/facedining2.png");
                this.faceImages[8] = Image.createImage("/images/facedining3.png");
                this.faceImages[9] = Image.createImage("/images/facebill.png");
                this.faceImages[10] = Image.createImage("/images/facefree.png");
                this.images[50] = Image.createImage("/images/up.png");// 上
                this.images[51] = Image.createImage("/images/down.png");// 下
                this.cursorImage = Image.createImage("/images/dishmake.png");
                this.maskImage = Image.createImage("/images/mask.png");
                this.walletImage = Image.createImage("/images/notecase.png");
                return;
            }
            // Kitchen stage: pan, row arrows, digits, the layer images 0..17, the full ingredient
            // pictures 17..34 for the three rows, and the dish pictures.
            if (stage == 4) {
                this.images[52] = Image.createImage("/images/left.png");// 向左
                this.images[53] = Image.createImage("/images/right.png");// 向右
                this.images[46] = Image.createImage("/images/pan.png");// 锅
                this.images[74] = Image.createImage("/images/redline.png");// 红线
                this.images[81] = Image.createImage("/images/foodtable0.png");// 台面
                this.images[82] = Image.createImage("/images/foodtable1.png");// 台面
                this.images[62] = Image.createImage("/images/num0.png");// 数字0
                this.images[63] = Image.createImage("/images/num1.png");// 数字1
                this.images[64] = Image.createImage("/images/num2.png");// 数字2
                this.images[65] = Image.createImage("/images/num3.png");// 数字3
                this.images[66] = Image.createImage("/images/num4.png");// 数字4
                this.images[67] = Image.createImage("/images/num5.png");// 数字5
                this.images[68] = Image.createImage("/images/num6.png");// 数字6
                this.images[69] = Image.createImage("/images/num7.png");// 数字7
                this.images[70] = Image.createImage("/images/num8.png");// 数字8
                this.images[71] = Image.createImage("/images/num9.png");// 数字9
                this.ingredientImages[0] = Image.createImage("/images/prepare1_1.png");// 准备食材 1
                this.ingredientImages[1] = Image.createImage("/images/prepare2_1.png");// 准备食材 2
                this.ingredientImages[2] = Image.createImage("/images/prepare3_1.png");// 准备食材 3
                this.ingredientImages[3] = Image.createImage("/images/prepare4_1.png");// 准备食材 4
                this.ingredientImages[4] = Image.createImage("/images/prepare5_1.png");// 准备食材 5
                this.ingredientImages[5] = Image.createImage("/images/prepare6_1.png");// 准备食材 6
                this.ingredientImages[6] = Image.createImage("/images/staple1_1.png");// 主食 1
                this.ingredientImages[7] = Image.createImage("/images/staple2_1.png");// 主食 2
                this.ingredientImages[8] = Image.createImage("/images/staple3_1.png");// 主食 3
                this.ingredientImages[9] = Image.createImage("/images/staple4_1.png");// 主食 4
                this.ingredientImages[10] = Image.createImage("/images/staple5_1.png");// 主食 5
                this.ingredientImages[11] = Image.createImage("/images/staple6_1.png");// 主食 6
                this.ingredientImages[12] = Image.createImage("/images/seasoning1_1.png");// 调味品 1
                this.ingredientImages[13] = Image.createImage("/images/seasoning2_1.png");// 调味品 2
                this.ingredientImages[14] = Image.createImage("/images/seasoning3_1.png");// 调味品 3
                this.ingredientImages[15] = Image.createImage("/images/seasoning4_1.png");// 调味品 4
                this.ingredientImages[16] = Image.createImage("/images/seasoning5_1.png");// 调味品 5
                this.ingredientImages[17] = Image.createImage("/images/seasoning6_1.png");// 调味品 6
                this.images[17] = Image.createImage("/images/prepare1.png");// 准备食材 1
                this.images[18] = Image.createImage("/images/prepare2.png");// 准备食材 2
                this.images[19] = Image.createImage("/images/prepare3.png");// 准备食材 3
                this.images[20] = Image.createImage("/images/prepare4.png");// 准备食材 4
                this.images[21] = Image.createImage("/images/prepare5.png");// 准备食材 5
                this.images[22] = Image.createImage("/images/prepare6.png");// 准备食材 6
                this.images[23] = Image.createImage("/images/staple1.png");// 主食 1
                this.images[24] = Image.createImage("/images/staple2.png");// 主食 2
                this.images[25] = Image.createImage("/images/staple3.png");// 主食 3
                this.images[26] = Image.createImage("/images/staple4.png");// 主食 4
                this.images[27] = Image.createImage("/images/staple5.png");// 主食 5
                this.images[28] = Image.createImage("/images/staple6.png");// 主食 6
                this.images[29] = Image.createImage("/images/seasoning1.png");// 调味品 1
                this.images[30] = Image.createImage("/images/seasoning2.png");// 调味品 2
                this.images[31] = Image.createImage("/images/seasoning3.png");// 调味品 3
                this.images[32] = Image.createImage("/images/seasoning4.png");// 调味品 4
                this.images[33] = Image.createImage("/images/seasoning5.png");// 调味品 5
                this.images[34] = Image.createImage("/images/seasoning6.png");// 调味品 6
                this.billImages[10] = Image.createImage("/images/dish.png");// 图片 盘子
                this.billImages[0] = Image.createImage("/images/bill1.png");// 菜肴 1
                this.billImages[1] = Image.createImage("/images/bill2.png");// 菜肴 2
                this.billImages[2] = Image.createImage("/images/bill3.png");// 菜肴 3
                this.billImages[3] = Image.createImage("/images/bill4.png");// 菜肴 4
                this.billImages[4] = Image.createImage("/images/bill5.png");// 菜肴 5
                this.billImages[5] = Image.createImage("/images/bill6.png");// 菜肴 6
                this.billImages[6] = Image.createImage("/images/bill7.png");// 菜肴 7
                this.billImages[7] = Image.createImage("/images/bill8.png");// 菜肴 8
                this.billImages[8] = Image.createImage("/images/bill9.png");// 菜肴 9
                this.billImages[9] = Image.createImage("/images/bill10.png");// 菜肴 10
                this.images[128] = Image.createImage("/images/pause.png");// 暂停
                return;
            }
            // Any stage other than 0, 3, 4 and 5 stops here with only the backgrounds loaded.
            if (stage != 5) {
                return;
            }
            // Market stage: grass, the buying image 79, fence, the six stall pictures 17..22 and
            // the employee frames.
            this.images[78] = Image.createImage("/images/grass.png");// 草地
            this.images[79] = Image.createImage("/images/fight.png");// 格斗
            this.images[80] = Image.createImage("/images/fense.png");// 围栏
            this.images[17] = Image.createImage("/images/prepare1.png");// 准备食材 1
            this.images[18] = Image.createImage("/images/prepare2.png");// 准备食材 2
            this.images[19] = Image.createImage("/images/prepare3.png");// 准备食材 3
            this.images[20] = Image.createImage("/images/prepare4.png");// 准备食材 4
            this.images[21] = Image.createImage("/images/prepare5.png");// 准备食材 5
            this.images[22] = Image.createImage("/images/prepare6.png");// 准备食材 6
            this.employeeImages[0] = Image.createImage("/images/employee0_3.png");
            this.employeeImages[1] = Image.createImage("/images/employee0_31.png");
            this.employeeImages[2] = this.employeeImages[0];
            this.employeeImages[3] = Image.createImage("/images/employee0_32.png");
            this.employeeImages[4] = Image.createImage("/images/employee0_2.png");
            this.employeeImages[5] = Image.createImage("/images/employee0_21.png");
            this.employeeImages[6] = this.employeeImages[4];
            this.employeeImages[7] = Image.createImage("/images/employee0_22.png");
            this.employeeImages[8] = Image.createImage("/images/employee0_1.png");
            this.employeeImages[9] = Image.createImage("/images/employee0_11.png");
            this.employeeImages[10] = this.employeeImages[8];
            this.employeeImages[11] = Image.createImage("/images/employee0_12.png");
            this.employeeImages[12] = Image.createImage("/images/employee0_4.png");
            this.employeeImages[13] = Image.createImage("/images/employee0_41.png");
            this.employeeImages[14] = this.employeeImages[12];
            this.employeeImages[15] = Image.createImage("/images/employee0_42.png");
            this.employeeImages[16] = Image.createImage("/images/employee0_5.png");
            this.images[128] = Image.createImage("/images/pause.png");// 暂停按钮
            this.maskImage = Image.createImage("/images/mask.png");
            return;
        } catch (Exception e) {
        }
    }

    // reset game state
    private void resetGame() {
        // Returns every new-game field to its start value. It is called for a new game, on game
        // over, from the win screen, before a save is loaded and from state 120. coins, food and
        // dailyWage are set later, when hiring is confirmed.
        this.menuIndex = 0;
        this.toolbarIndex = 0;
        this.confirmFlag = true;
        this.dialogTitle = null;
        this.dialogButton = null;

        this.progressSaved = false;

        // All four candidates go back to quiz level 0 and not interviewed, and the sprite frames
        // to the up-facing standing pose.
        for (int i = 0; i < 4; i++) {
            this.spriteFrames[i] = 0;
            this.employeeLevels[i] = 0;
            this.interviewed[i] = false;
        }

        this.animFrame = 0;
        this.employeeIndex = 0;
        this.routeCode = 0;
        // waiterSpot starts at 4 while the other counters start at 0.
        this.waiterSpot = 4;
        this.gameStarted = false;
        this.busy = false;

        this.greeting = false;

        // The first three wages are 30 and the fourth is 50. baseWage is set to the same 30.
        this.wages[0] = 30;
        this.wages[1] = 30;
        this.wages[2] = 30;
        this.wages[3] = 50;
        this.baseWage = 30;

        // posX and posY place the employee on spot 4, matching waiterSpot; marketX and marketY are
        // the market entrance.
        this.posX = 48;
        this.posY = 243;
        this.marketX = 24;
        this.marketY = 124;

        this.cookingCustomer = 0;
        this.guestWaiting = false;
        // A row is freed by zeroing column 0. Limit 10 is the door-waiting value that addCustomer
        // also uses.
        for (int i = 0; i < 3; i++) {
            this.customerData[i][0] = 0;
            this.customerData[i][10] = 10;
            this.customerData[i][15] = 0;
        }
        // Every dish is cleared first, then the first three are set, so dishData needs at least
        // 3 rows and every other row starts at 0.
        for (int i = 0; i < this.dishData.length; i++) {
            this.dishData[i][0] = 0;
        }
        this.dishData[0][0] = 1;
        this.dishData[1][0] = 1;
        this.dishData[2][0] = 1;
        this.animating = false;
        // Every ingredient starts with 10 units.
        for (int i = 0; i < this.ingredientCounts.length; i++) {
            this.ingredientCounts[i] = 10;
        }
        this.doorOpen = false;
        this.selectedStat = false;

        this.active = false;
        this.animDone = false;
        this.blinkPhase = false;
        // Start funds are 10000. run ends the game when money is exactly 0 or health drops below
        // 0.
        this.money = 10000;
        this.bonusPercent = 100;
        this.health = 50;
        this.savedDay = 1;
        // Copied after savedDay is set, so both start at 1. Setting currentDay first would keep
        // the old day.
        this.currentDay = this.savedDay;
        // hour starts at 11, while minute and elapsedSeconds restart at 0.
        this.hour = 11;
        this.minute = 0;
        this.elapsedSeconds = 0;
    }

	// Draws the screen for the current state.
	private void renderScreen(Graphics graphics) {
		// Every state except 10 starts from a white screen; loading paints its own full
		// background.
		if (this.state != 10) {
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		}
		switch (this.state) {
		// Interruption screen shown after hideNotify. Its bottom-left label matches the only key
		// that resumes play in keyPressed.
		case 0:
			graphics.setColor(4, 44, 195);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(0xFFFFFF);
			System.out.println(454545);
			// Text is centred by multiplying charWidth by a hand-counted character count, so that
			// count must be updated whenever a string changes.
			graphics.drawString("游戏中断，如果您在打电", (this.screenWidth - this.charWidth * 11) / 2, this.screenHeight / 2 - this.lineHeight, 0);
			graphics.drawString("话请在挂断后返回游戏。", (this.screenWidth - this.charWidth * 10) / 2, this.screenHeight / 2 + this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("继续", 1, this.screenHeight - this.lineHeight - 2, 0);
			break;
		// Start logo with the hand image on it. Anchor 3 (HCENTER | VCENTER) centres the hand on
		// the middle of the screen.
		case 1:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x0053], (this.screenWidth - this.images[0x0053].getWidth()) / 2, (this.screenHeight - this.images[0x0053].getHeight()) / 2, 0);
			graphics.drawImage(this.images[132], this.screenWidth / 2, this.screenHeight / 2, 0x3);
			break;
		// Main menu. Six entry images sit at y 45 to 245, 40 px apart, all placed using the width
		// of images[120], and the arrow's y follows menuIndex. The order is start, more games,
		// settings, help, about, exit, which matches the menuIndex cases in keyPressed.
		case 2: {
			graphics.drawImage(this.images[0x56], 0, 0, 0);
			// With cols 6 and rows 9 from (15, 12), this frame spans 210 x 300 pixels around the
			// list.
			drawTiledBorder(graphics, 0x0F, 0x0C, 0x06, 0x09, this.images[0x51], this.images[0x52], 0x1E);
			graphics.drawImage(this.images[120], (this.screenWidth - this.images[120].getWidth()) / 2, 45, 0);
			graphics.drawImage(this.images[129], (this.screenWidth - this.images[120].getWidth()) / 2, 85, 0);
			graphics.drawImage(this.images[122], (this.screenWidth - this.images[120].getWidth()) / 2, 125, 0);
			graphics.drawImage(this.images[121], (this.screenWidth - this.images[120].getWidth()) / 2, 165, 0);
			graphics.drawImage(this.images[123], (this.screenWidth - this.images[120].getWidth()) / 2, 205, 0);
			graphics.drawImage(this.images[0x7C], (this.screenWidth - this.images[120].getWidth()) / 2, 245, 0);
			switch (this.menuIndex) {
			case 0:
				graphics.drawImage(this.arrowImage, 0, 45, 0);
				break;
			case 1:
				graphics.drawImage(this.arrowImage, 0, 85, 0);
				break;
			case 2:
				graphics.drawImage(this.arrowImage, 0, 125, 0);
				break;
			case 3:
				graphics.drawImage(this.arrowImage, 0, 165, 0);
				break;
			case 4:
				graphics.drawImage(this.arrowImage, 0, 205, 0);
				break;
			case 5:
				graphics.drawImage(this.arrowImage, 0, 245, 0);
				break;
			default:
				break;
			}
			graphics.setColor(0x000000);
			graphics.setFont(this.font);
			graphics.drawString("退出", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		// Hiring introduction. Its bevel lines along the edges and above the footer match those in
		// drawHireFrame.
		case 3: {
			// top centres a five-line block, and the four text lines use offsets 1 to 4 below it.
			int top = (this.screenHeight - (this.lineHeight * 5)) / 2;
			graphics.drawImage(this.hireBackground, 0, 0, 0);
			drawTiledBorder(graphics, 0x0F, 0x2F, 0x06, 0x06, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("小店新开张", (this.screenWidth - this.charWidth * 5) / 2, top + this.lineHeight, 0);
			graphics.drawString("需要聘请一位", (this.screenWidth - this.charWidth * 6) / 2, top + (this.lineHeight << 1), 0);
			graphics.drawString("员工来负责", (this.screenWidth - this.charWidth * 5) / 2, top + this.lineHeight * 3, 0);
			graphics.drawString("小店的经营", (this.screenWidth - this.charWidth * 5) / 2, top + (this.lineHeight << 2), 0);
			graphics.setColor(0xB4, 0xA0, 0xFA);
			graphics.drawLine(0, 0, this.screenWidth, 0);
			graphics.drawLine(0, 0, 0, this.screenHeight);
			graphics.drawLine(0, 300, this.screenWidth, 300);
			graphics.setColor(75, 75, 150);
			graphics.drawLine(this.screenWidth - 1, 0, this.screenWidth - 1, this.screenHeight);
			graphics.drawLine(0, 298, this.screenWidth, 298);
			graphics.drawLine(0, this.screenHeight - 2, this.screenWidth - 2, this.screenHeight - 2);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 4:
			break;
		case 5:
			// While gameStarted is true this state draws nothing over the white clear.
			if (!this.gameStarted) {
				// Once a candidate's quiz is done, painting switches straight to that candidate's
				// result page, state 52, so the next paint already shows it.
				if (this.interviewed[this.employeeIndex]) {
					drawHireFrame(graphics);
					drawEmployeeDetails(graphics);
					this.state = 52;
					break;
				}
				drawHireFrame(graphics);
				drawEmployeeInfo(graphics);
				break;
			}
			break;
		case 6:
			drawShop(graphics);
			// Draw order is stacking order. Customers go under the employee, and their bubbles go
			// after the counter so they sit above both.
			for (int i = 0; i < 3; i++) {
				drawCustomer(i, graphics);
			}
			// The employee frame is spriteFrames[animFrame], which run cycles on each shop tick.
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.posX, this.posY, 0);
			if (this.greeting) {
				// The greeting and wallet bubbles share one offset above the employee; if both
				// flags are set, the wallet face covers the greeting.
				graphics.drawImage(this.faceImages[0], this.posX - 30, this.posY - 27, 0);
			}
			if (this.walletFound) {
				graphics.drawImage(this.faceImages[9], this.posX - 30, this.posY - 27, 0);
			}
			drawTables(graphics);
			for (int i = 0; i < 3; i++) {
				drawCustomerBubble(i, graphics);
			}
			// When any of cookProgress 1 to 3 is nonzero, face 2 and the cursor are drawn over the
			// employee. This happens after the counter, so they stay on top.
			if (this.cookProgress[1] != 0 || this.cookProgress[2] != 0 || this.cookProgress[3] != 0) {
				graphics.drawImage(this.faceImages[2], this.posX - 30, this.posY - 27, 0);
				graphics.drawImage(this.cursorImage, this.posX - 25, this.posY - 19, 0);
			}
			drawHud(graphics);
			if (this.walletDropped) {
				// walletTable selects a row of spawnPoints, where column 0 is x and column 1
				// is y.
				graphics.drawImage(this.walletImage, this.spawnPoints[this.walletTable][0] + 5, this.spawnPoints[this.walletTable][1] + 10, 0);
			}
			// With health below zero this frame carries the bankrupt banner; run holds it for two
			// seconds before resetting.
			if (this.health < 0) {
				drawShadowedLabels(graphics, 220, 48, "经营不善,人气0", "倒闭!");
				break;
			}
			break;
		case 7:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			if (this.animDone) {
				graphics.setColor(0xFFFFFF);
				// animDone flips on every paint and the text only draws on alternate frames, so
				// the day label blinks. currentDay supplies the day number.
				graphics.drawString(new StringBuffer("第 ").append(this.currentDay).append(" 天……").toString(), (this.screenWidth - this.charWidth * 5) / 2, (this.screenHeight - this.lineHeight) / 2, 0);
				this.animDone = false;
			} else {
				this.animDone = true;
			}
			break;
		// Cooking screen: time bar, frame, pan, row arrows, the shown ingredient row, the layers
		// chosen so far and the table heading.
		case 9:
			graphics.drawImage(this.cookBackground, 0, 0, 0);
			// One red column is drawn for each i from the start value up to 99, so the bar length
			// is 100 * remaining / limit for cookingCustomer. With limit 40 and 10 s gone it
			// starts at 25 and draws 75 columns. Once the wait is over, the start reaches 100 or
			// more and nothing is drawn.
			for (int i = 100 - 100 * (this.customerData[this.cookingCustomer][10] - this.elapsedSeconds + this.customerData[this.cookingCustomer][0]) / this.customerData[this.cookingCustomer][10]; i < 100; i++) {
				graphics.drawImage(this.images[74], i + 65, 265, 0);
			}
			drawTiledBorder(graphics, -2, 4, 7, 9, this.images[0x51], this.images[0x52], 0x1E);
			graphics.drawImage(this.images[46], 65, 162, 0);
			graphics.drawImage(this.images[52], 36, 195, 0);
			graphics.drawImage(this.images[53], 180, 195, 0);
			// Digits 7 and 9 next to the left and right arrows name the keys that change the
			// ingredient row.
			graphics.drawImage(this.images[69], 45, 202, 0);
			graphics.drawImage(this.images[71], 189, 202, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			for (int i = 0; i < 3; i++) {
				// Top row: images cookCursor to cookCursor+2 with digit labels 1..3 (images
				// 63..65). Bottom row: cookCursor+3 to +5, labelled 4..6. With cookCursor 23 this
				// shows images 23..28.
				graphics.drawImage(this.images[this.cookCursor + i], 27 + (i * 66), 50, 0);
				graphics.drawImage(this.images[0x3F + i], 51 + (i * 66), 86, 0);
			}
			for (int i = 0; i < 3; i++) {
				graphics.drawImage(this.images[this.cookCursor + 3 + i], 27 + (i * 66), 100, 0);
				graphics.drawImage(this.images[0x42 + i], 51 + (i * 66), 136, 0);
			}
			for (int i = 0; i <= 5; i++) {
				// cookChoices[0..2] are bit masks, and bits 0 to 5 each add one ingredient layer.
				// Byte 2 uses ingredientImages 12 to 17, byte 1 uses 6 to 11 and byte 0 uses 0 to
				// 5. Byte 2 is drawn first, so byte 0 ends up on top. Each bit index shifts its
				// layer by one pixel sideways and two down.
				if ((this.cookChoices[2] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[12 + i], 84 + i - 5, (189 + (i << 1)) - 6, 0);
				}
			}
			for (int i = 0; i <= 5; i++) {
				if ((this.cookChoices[1] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[6 + i], 102 - i - 5, (189 + (i << 1)) - 6, 0);
				}
			}
			for (int i = 0; i <= 5; i++) {
				if ((this.cookChoices[0] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[i], 89 + i, 203 + i - 2, 0);
				}
			}
			// The heading names the table being cooked for, cookStations[1 - activeSlot].
			graphics.drawString(new StringBuffer("第").append(this.cookStations[1 - this.activeSlot]).append("桌点的菜").toString(), 33, 34, 0);
			if (this.cookFailed) {
				System.out.println(1);
				graphics.drawString("菜数量不够了！", (this.screenWidth - this.charWidth * 7) / 2, 162, 0);
			}
			break;
		// Loading screen. It draws employee frames 12..15, which loadStageImages may just have
		// freed, so they are reloaded here when missing; frame 14 is loaded as its own copy of the
		// standing image.
		case 10: {
			try {
				if (this.employeeImages[12] == null) {
					this.employeeImages[12] = Image.createImage("/images/employee0_4.png");
				}
				if (this.employeeImages[13] == null) {
					this.employeeImages[13] = Image.createImage("/images/employee0_41.png");
				}
				if (this.employeeImages[14] == null) {
					this.employeeImages[14] = Image.createImage("/images/employee0_4.png");
				}
				if (this.employeeImages[15] == null) {
					this.employeeImages[15] = Image.createImage("/images/employee0_42.png");
				}
			} catch (Exception e) {
			}
			graphics.setColor(4, 44, 159);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setFont(this.font);
			graphics.setColor(54, 182, 64);
			String s = "NOW LOADING......";
			// The green bar spans x 48..192. The figure moves along it 3 px per tick, from 48 at
			// tick 0 to 162 at tick 38.
			graphics.fillRect(48, 185, 48 * 3, 3);
			graphics.drawString(s, (this.screenWidth - this.font.stringWidth(s)) / 2, 190, 0);
			// This screen maps animFrame through loadingFrames, not spriteFrames, to pick the
			// employee frame.
			graphics.drawImage(this.employeeImages[this.loadingFrames[this.animFrame]], 48 + (this.frameCounter * 3), 137, 0);
			break;
		}
		// Win image, loaded by updateTimer before it sets state 11.
		case 11:
			graphics.drawImage(this.images[0x005B], 0, 0, 0);
			break;
		// Start menu: new game, continue and load save at y 72, 122 and 172, with the pointer
		// moving 50 px per entry.
		case 21:
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			drawTiledBorder(graphics, 0x00, 0x14, 0x07, 0x07, this.images[0x51], this.images[0x52], 0x1E);
			graphics.drawImage(this.images[0x007E], (this.screenWidth - this.images[0x007E].getWidth()) / 2, 72, 0);
			graphics.drawImage(this.images[0x007D], (this.screenWidth - this.images[0x007D].getWidth()) / 2, 122, 0);
			graphics.drawImage(this.images[0x007F], (this.screenWidth - this.images[0x007F].getWidth()) / 2, 172, 0);
			// The conditional binds after the addition and the comparison, so x is -10 for the
			// first entry and -3 for the others.
			graphics.drawImage(this.arrowImage, 0 + this.menuIndex == 0 ? -10 : -3, 67 + (this.menuIndex * 50), 0);
			graphics.setColor(0x000000);
			graphics.drawString("返回", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		// introLeft/introTop centre a block 10 characters wide and 10 lines tall, and
		// rulesLeft/rulesTop a block 12 by 12, measured in charWidth and lineHeight.
		case 22: {
			int introLeft = (this.screenWidth - this.charWidth * 10) / 2;
			int rulesLeft = (this.screenWidth - this.charWidth * 12) / 2;
			int introTop = (this.screenHeight - (this.lineHeight * 10)) / 2;
			int rulesTop = (this.screenHeight - (this.lineHeight * 12)) / 2;
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			// helpPage runs from 0 to 5. Any other value draws only the page counter
			// and the back label.
			if (helpPage == 0) {
				graphics.drawString("游戏介绍", (this.screenWidth - (this.charWidth << 2)) / 2, introTop - this.lineHeight, 0);
				graphics.drawString("您的餐厅开张啦，", introLeft, introTop + this.lineHeight, 0);
				graphics.drawString("现紧急招募服务生。", introLeft, introTop + (this.lineHeight << 1), 0);
				graphics.drawString("还不赶快行动？", introLeft, introTop + this.lineHeight * 3, 0);
				graphics.drawString("上菜动作要快哦，", introLeft, introTop + (this.lineHeight << 2), 0);
				graphics.drawString("惹恼了顾客就不好啦。", introLeft, introTop + this.lineHeight * 5, 0);
				graphics.drawString("比比看，", introLeft, introTop + this.lineHeight * 6, 0);
				graphics.drawString("谁是赚钱最多的小老板。", introLeft, introTop + this.lineHeight * 7, 0);
			} else if (helpPage == 1) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("1、用方向键移动选择框至", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("游戏画面下方店门图标打开", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("大门，并按5键在门口接待", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("顾客，看见顾客按下5键将", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("顾客欢迎进店中（注意哦一", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("定要在顾客的心消失之前把", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("客人领到座位上，不然客人", rulesLeft, rulesTop + this.lineHeight * 7, 0);
				graphics.drawString("会跑掉的）；", rulesLeft, rulesTop + (this.lineHeight << 3), 0);
			} else if (helpPage == 2) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("2、根据餐桌号码点击相应", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("数字键两次，将客人领到座", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("位上，并点菜；", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("3、根据客人点的菜谱，", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("按*键返回厨房，再按*键", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("开始做菜（做菜时忘记放调", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("料的话，收入可能会变少哦）", rulesLeft, rulesTop + this.lineHeight * 7, 0);
			} else if (helpPage == 3) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("4、进入做菜界面，点击菜", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("上的数字选择相应的菜，", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("选择完毕按确定键开始做", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("菜，菜做好后按确定键返回", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("餐厅；", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("5、顾客点的菜准备好后，", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("按顾客桌号，移动到相应的", rulesLeft, rulesTop + this.lineHeight * 7, 0);
				graphics.drawString("桌号前，再按桌号给客人上", rulesLeft, rulesTop + (this.lineHeight << 3), 0);
				graphics.drawString("菜；", rulesLeft, rulesTop + this.lineHeight * 9, 0);
			} else if (helpPage == 4) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("6、当客人头上出现$标志", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("时，再按桌号结账离开。", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("7、接待过程中，当客人头", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("上的心消失后，客人就会", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("跑掉，从而损失了人力和", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("物力。", rulesLeft, rulesTop + this.lineHeight * 6, 0);
			} else if (helpPage == 5) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("8、当储藏室中的材料不够", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("要去买菜时，需要先关闭店", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("门，再选择游戏画面下方菜", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("市场图标；", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("9、菜市场画面，走到需要", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("买的菜附近，会自动单独", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("显示需要买的菜，按下确", rulesLeft, rulesTop + this.lineHeight * 7, 0);
				graphics.drawString("定键即购买成功，在买菜", rulesLeft, rulesTop + (this.lineHeight << 3), 0);
				graphics.drawString("的过程中会随机出现新的", rulesLeft, rulesTop + this.lineHeight * 9, 0);
				graphics.drawString("菜色哦。", rulesLeft, rulesTop + this.lineHeight * 10, 0);
			}
			// The page counter shows helpPage + 1 out of six.
			graphics.drawString("第" + (helpPage + 1) + "/6页", (this.screenWidth - this.charWidth * 3) / 2, this.screenHeight - (this.lineHeight << 1), 0);
			graphics.drawString("返回", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 23: {
			int top = (this.screenHeight - (this.lineHeight << 2)) / 2;
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("游戏设定", (this.screenWidth - (this.charWidth << 2)) / 2, top - this.lineHeight, 0);
			graphics.drawString("音乐  " + (this.soundOn ? "开" : "关"), (this.screenWidth - (this.charWidth << 2)) / 2, top + this.lineHeight, 0);
			graphics.drawString("按方向键调整音乐", (this.screenWidth - (this.charWidth << 3)) / 2, top + (this.lineHeight << 1), 0);
			graphics.drawString("开或关", (this.screenWidth - this.charWidth * 3) / 2, top + this.lineHeight * 3, 0);
			graphics.drawString("返回", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		// Every line shares one x, the left edge that would centre the widest line, so the block
		// is left-aligned and centred as a whole. Lines step down 20 px, starting 120 px above the
		// middle.
		case 24:
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("游戏名称：有家餐厅", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-120), 0);
			graphics.drawString("公司名称：示例星河互", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-100), 0);
			graphics.drawString("动娱乐工作室", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-80), 0);
			graphics.drawString("公司网址：", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-60), 0);
			graphics.drawString("www.publisher.example", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-40), 0);
			graphics.drawString("客服电话：10000000000,", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (-20), 0);
			graphics.drawString("10000000001,4000000000", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (0), 0);
			graphics.drawString("客服E-mail：", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (20), 0);
			graphics.drawString("support@publisher.example", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (40), 0);
			graphics.drawString("版本号：1.0.0", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (60), 0);
			graphics.drawString("开发商：示例晨光", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (80), 0);
			graphics.drawString("游戏开发工作室", (this.screenWidth - this.font.stringWidth("公司名称：示例星河互动")) / 2, (this.screenHeight - this.lineHeight) / 2 + (100), 0);
			graphics.drawString("返回", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		// Game-over image, loaded into images[92] by whichever path sets state 25.
		case 25:
			graphics.drawImage(this.images[0x005C], 0, 0, 0);
			break;
		// Exit confirmation over images[130]. The red label at the bottom left is yes and the
		// right one is no, matching the keys in keyPressed.
		case 26:
			graphics.drawImage(this.images[0x0082], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("确认退出", this.screenWidth / 2, this.screenHeight / 2, 0x11);
			graphics.setColor(0xFF0000);
			graphics.drawString("是", 1, this.screenHeight - this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("否", (this.screenWidth - this.charWidth) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 27:
			graphics.drawImage(this.images[0x0082], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("更多精彩游戏", this.screenWidth / 2, (this.screenHeight / 2) - (this.lineHeight * 3), 0x11);
			graphics.drawString("尽在游戏频道", this.screenWidth / 2, (this.screenHeight / 2) - (this.lineHeight << 1), 0x11);
			graphics.drawString("wap.games.example", this.screenWidth / 2, (this.screenHeight / 2) - this.lineHeight, 0x11);
			graphics.setColor(0xFF0000);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("退出", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		// Market floor with six stalls in two rows of three, 54 px apart, at y 49 and 194. Their
		// images 17..22 are the ingredient pictures in ingredient order, so a cell's index is the
		// stall number.
		case 31:
			drawMarketFloor(graphics);
			for (int i = 0; i < 6; i++) {
				graphics.drawImage(this.images[17 + i], 39 + (54 * (i % 3)), i < 3 ? 49 : 194, 0);
			}
			// In this state the employee is drawn at marketX and marketY as they currently stand.
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.marketX, this.marketY, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 32:
			drawMarketFloor(graphics);
			// These are reset on every paint, so the employee always stands at 50,124 in this
			// state whatever state 31 left in marketX and marketY.
			this.marketX = 50;
			this.marketY = 124;
			// After the walk ends (animDone), each paint alternates between a 3 x 3 patch of grass
			// tiles at 16-px steps over the stall and the stall image itself, so the stall blinks
			// during run's six quick repaints.
			if (this.animDone) {
				if (!this.blinkPhase) {
					for (int column = 0; column < 3; column++) {
						for (int row = 0; row < 3; row++) {
							graphics.drawImage(this.images[78], 124 + (column << 4), 124 + (row << 4), 0);
						}
					}
				} else {
					// stall is an offset from image 17, which limits it to that six-image
					// block.
					graphics.drawImage(this.images[17 + this.stall], 135, 124, 0);
				}
				this.blinkPhase = !this.blinkPhase;
			} else {
				graphics.drawImage(this.images[17 + this.stall], 135, 124, 0);
			}
			if (this.animating) {
				graphics.drawImage(this.images[79], this.fightX, this.fightY, 0);
			}
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.marketX, this.marketY, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		// Purchase result. buyIngredient fills the dialog first and learnDish may replace it;
		// dialogButton null hides the banner.
		case 33:
			drawMarketFloor(graphics);
			this.marketX = 50;
			this.marketY = 124;
			graphics.drawImage(this.images[17 + this.stall], 135, 124, 0);
			if (this.dialogButton != null) {
				drawShadowedLabels(graphics, 220, 48, this.dialogTitle, this.dialogButton);
			}
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.marketX, this.marketY, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 51:
			drawHireFrame(graphics);
			drawEmployeeSkills(graphics);
			break;
		case 52:
			drawHireFrame(graphics);
			drawEmployeeDetails(graphics);
			break;
		// Robber screen, drawn only once robberCame is set. The shop is drawn underneath without
		// customers or the employee.
		case 71:
			if (this.robberCame) {
				drawShop(graphics);
				drawTables(graphics);
				drawHud(graphics);
				graphics.drawImage(this.images[8], 10, 146, 0);
				drawShadowedLabels(graphics, 220, 48, "打 打劫!", "交50块");
				graphics.drawImage(this.images[51], 0, 244, 0);
				break;
			}
			break;
		case 72:
			break;
		// Beggar screen. The choice box appears after the first confirm sets confirmFlag, with the
		// pointer 15 px lower per menuIndex. images[0x34] is loaded here if the current stage did
		// not load it.
		case 73:
			drawShop(graphics);
			drawTables(graphics);
			drawHud(graphics);
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(15, 115, 40, 40);
			graphics.drawImage(this.images[11], 10, 146, 0);
			drawShadowedLabels(graphics, 220, 48, this.dialogTitle, this.dialogButton);
			graphics.drawImage(this.images[51], 0, 244, 0);
			if (this.confirmFlag) {
				graphics.setColor(4, 155, 12);
				graphics.fillRect(45, 35, 150, 150);
				drawTiledBorder(graphics, 30, 20, 5, 5, this.images[0x51], this.images[0x52], 0x1E);
				graphics.setColor(0x000000);
				graphics.drawString("A: 给饭菜", 70, 80, 0);
				graphics.drawString("B: 给点钱", 70, 95, 0);
				graphics.drawString("C: 赶她走", 70, 110, 0);
				if (this.images[0x34] == null) {
					try {
						this.images[0x34] = Image.createImage("/images/left.png");
					} catch (Exception e) {
					}
				}
				graphics.drawImage(this.images[0x34], 140, 71 + (this.menuIndex * 15) + 3, 0);
				break;
			}
			break;
		// Story screen in two steps. Before the first confirm it shows the street scene; after it,
		// the gift text naming the hired candidate.
		case 74: {
			graphics.setColor(37, 132, 30);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			if (this.confirmFlag) {
				int top = (this.screenHeight - (this.lineHeight * 0x0A)) / 2;
				int left = (this.screenWidth - this.charWidth * 9) / 2;
				graphics.drawString(new StringBuffer(this.employeeTexts[this.employeeIndex][0]).append("冲出小店").toString(), left, top, 0);
				graphics.drawString("穿过人群抱住老太太", left, top + this.lineHeight, 0);
				graphics.drawString("老太太:“小姑娘,你", left, top + (this.lineHeight << 1), 0);
				graphics.drawString("对我真好,我把唯一", left, top + this.lineHeight * 3, 0);
				graphics.drawString("珍贵的东西给你……”", left, top + (this.lineHeight << 2), 0);
				graphics.drawString(new StringBuffer(this.employeeTexts[this.employeeIndex][0]).append("从老太太手里").toString(), left, top + this.lineHeight * 5, 0);
				graphics.drawString("接过一个纸包,里面", left, top + this.lineHeight * 6, 0);
				graphics.drawString("原来是一个断成3段", left, top + this.lineHeight * 7, 0);
				graphics.drawString("的玉手镯", left, top + (this.lineHeight << 3), 0);
				break;
			} else {
				int top = (this.screenHeight - (this.lineHeight * 9)) / 2;
				int left = (this.screenWidth - this.charWidth * 9) / 2;
				graphics.drawString("外面很吵闹……", left, top, 0);
				graphics.drawString("男声:“看到了!原来", left, top + this.lineHeight, 0);
				graphics.drawString("被撞的是一位拾破烂", left, top + (this.lineHeight << 1), 0);
				graphics.drawString("的老太太呀!”", left, top + this.lineHeight * 3, 0);
				graphics.drawString("女声:“快看看她死", left, top + (this.lineHeight << 2), 0);
				graphics.drawString("了没有！”", left, top + this.lineHeight * 5, 0);
				graphics.drawString("……汽车油门声……", left, top + this.lineHeight * 6, 0);
				graphics.drawString("司机逃逸了么?……", left, top + this.lineHeight * 7, 0);
				break;
			}
		}
		// Cooking result for the table being served. If dialogButton holds a praise line, it names
		// the dish that matches the cooked code; otherwise it shows a wrong-dish message. The
		// plate and the ordered dish picture are drawn below.
		case 99:
			graphics.drawImage(this.cookBackground, 0, 0, 0);
			drawTiledBorder(graphics, 0, 34, 7, 6, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0x000000);
			graphics.drawString(new StringBuffer("第").append(this.cookStations[1 - this.activeSlot]).append("桌点的菜").toString(), 20, 10, 0);
			if (this.dialogButton != null) {
				// findDishName is called once for the text and again to measure it for centring.
				graphics.drawString(findDishName(this.cookProgress[this.cookStations[1 - this.activeSlot]]), (this.screenWidth - this.font.stringWidth(findDishName(this.cookProgress[this.cookStations[1 - this.activeSlot]]))) / 2, 96, 0);
			} else {
				graphics.drawString("这菜好象做的", (this.screenWidth - this.charWidth * 6) / 2, 96, 0);
				graphics.drawString("不对呀~~~", (this.screenWidth - this.charWidth * 6) / 2, 96 + this.lineHeight, 0);
			}
			graphics.drawImage(this.billImages[10], (this.screenWidth - 65) / 2, (this.screenHeight / 2) + 8, 0);
			graphics.drawImage(this.billImages[this.dishIds[this.cookStations[1 - this.activeSlot]]], (this.screenWidth - 65) / 2, ((this.screenHeight / 2) - 8) + 8, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		// Sound question over the logo; askImage was loaded by run in state 1.
		case 101:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x53], (this.screenWidth - this.images[0x53].getWidth()) / 2, (this.screenHeight - this.images[0x53].getHeight()) / 2, 0);
			graphics.drawImage(this.askImage, (this.screenWidth - this.askImage.getWidth()) / 2, this.screenHeight - this.askImage.getHeight(), 0);
			graphics.drawImage(this.images[132], this.screenWidth / 2, this.screenHeight / 2, 0x3);
			break;
		case 102:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x0083], (this.screenWidth - this.images[0x0083].getWidth()) / 2, (this.screenHeight - this.images[0x0083].getHeight()) / 2, 0);
			// logoLift lifts all three logo pieces by the same number of pixels.
			graphics.drawImage(this.images[132], ((this.screenWidth / 2) - this.images[132].getWidth()) - 28, ((this.screenHeight - this.images[132].getHeight()) / 2) - this.logoLift, 0);
			// logoLift runs from -3 down to -15, and since it is subtracted from y these pieces
			// move down, ending 15 px lower.
			graphics.drawImage(this.images[133], (this.screenWidth / 2) - 22, (((this.screenHeight - this.images[133].getHeight()) / 2) - 4) - this.logoLift, 0);
			graphics.drawImage(this.images[134], ((this.screenWidth / 2) + this.images[134].getWidth()) - 22, (((this.screenHeight - this.images[134].getHeight()) / 2) - 4) - this.logoLift, 0);
			break;
		// Intro timeline keyed on animTick, which run raises from 10 to 130. From 21 to 60 the
		// left flash flickers, up to 60 the centre flickers, after 60 the hand slides in, up to 80
		// the right side flickers, and after 80 and after 100 two logos slide in. The modulo tests
		// choose among three flash images, and a tick not divisible by 3, 5 or 7 draws none.
		case 103:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x0083], (this.screenWidth - this.images[0x0083].getWidth()) / 2, (this.screenHeight - this.images[0x0083].getHeight()) / 2, 0);
			if (this.animTick > 0x14 && this.animTick <= 0x3C) {
				if (this.animTick % 3 == 0) {
					graphics.drawImage(this.images[0x0088], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, (this.screenHeight / 2) - 2, 0x3);
				} else if (this.animTick % 5 == 0) {
					graphics.drawImage(this.images[0x0087], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, this.screenHeight / 2, 0x3);
				} else if (this.animTick % 7 == 0) {
					graphics.drawImage(this.images[0x0089], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, (this.screenHeight / 2) - 2, 0x3);
				}
			}
			if (this.animTick > 0x50) {
				graphics.drawImage(this.images[0x008A], ((this.screenWidth / 2) - this.images[0x0086].getWidth()) - 4, (this.screenHeight / 2) + this.slideLeft, 0x3);
				// Slide offsets fall by 5 per paint, not per tick, and stop at 0.
				this.slideLeft -= 5;
				if (this.slideLeft <= 0) {
					this.slideLeft = 0;
				}
			}
			if (this.animTick <= 0x3C) {
				if (this.animTick % 3 == 0) {
					graphics.drawImage(this.images[0x0088], (this.screenWidth / 2) - 1, (this.screenHeight / 2) - 2, 0x3);
				} else if (this.animTick % 5 == 0) {
					graphics.drawImage(this.images[0x0087], (this.screenWidth / 2) - 1, this.screenHeight / 2, 0x3);
				} else if (this.animTick % 7 == 0) {
					graphics.drawImage(this.images[0x0089], (this.screenWidth / 2) - 1, (this.screenHeight / 2) - 2, 0x3);
				}
			}
			if (this.animTick > 0x3C) {
				graphics.drawImage(this.images[132], this.screenWidth / 2, (this.screenHeight / 2) + this.slideMiddle, 0x3);
				this.slideMiddle -= 5;
				if (this.slideMiddle <= 0) {
					this.slideMiddle = 0;
				}
			}
			if (this.animTick > 0x14 && this.animTick <= 0x50) {
				if (this.animTick % 3 == 0) {
					graphics.drawImage(this.images[0x0088], ((this.screenWidth / 2) + this.images[0x0087].getWidth()) + 3, (this.screenHeight / 2) - 2, 0x3);
				} else if (this.animTick % 5 == 0) {
					graphics.drawImage(this.images[0x0087], ((this.screenWidth / 2) + this.images[0x0087].getWidth()) + 3, this.screenHeight / 2, 0x3);
				} else if (this.animTick % 7 == 0) {
					graphics.drawImage(this.images[0x0089], ((this.screenWidth / 2) + this.images[0x0087].getWidth()) + 3, (this.screenHeight / 2) - 2, 0x3);
				}
			}
			if (this.animTick > 100) {
				graphics.drawImage(this.images[0x008B], (this.screenWidth / 2) + this.images[0x0088].getWidth() + 4, (this.screenHeight / 2) + this.slideRight, 0x3);
				this.slideRight -= 5;
				if (this.slideRight <= 0) {
					this.slideRight = 0;
					break;
				}
			}
			break;
		// Tutorial shop. Customer row 0 is drawn only while the door is open, and the employee
		// image comes straight from animFrame. The bubble is face customerData[0][11], with the
		// cooking marker added when it is 2.
		case 110:
			drawShop(graphics);
			if (this.doorOpen) {
				graphics.drawImage(this.images[this.customerData[0][2]], this.customerData[0][3], this.customerData[0][4] + 6, 0);
			}
			graphics.drawImage(this.employeeImages[this.animFrame], this.posX, this.posY + 6, 0);
			if (this.doorOpen) {
				graphics.drawImage(this.faceImages[this.customerData[0][11]], this.customerData[0][3] - 20, (this.customerData[0][4] - 18) + 6, 0);
			}
			if (this.doorOpen && this.customerData[0][11] == 2) {
				graphics.drawImage(this.cursorImage, this.customerData[0][3] - 17, (this.customerData[0][4] - 15) + 6, 0);
			}
			drawTables(graphics);
			drawHud(graphics);
			drawShadowedLabels(graphics, 220, 48, this.dialogTitle, this.dialogButton);
			break;
		case 118:
			graphics.drawImage(this.images[0x0082], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("您确定要访问", this.screenWidth / 2, (this.screenHeight / 2) - (this.lineHeight * 3), 0x11);
			graphics.drawString("游戏频道并退", this.screenWidth / 2, (this.screenHeight / 2) - (this.lineHeight << 1), 0x11);
			graphics.drawString("出游戏吗？", this.screenWidth / 2, (this.screenHeight / 2) - this.lineHeight, 0x11);
			graphics.setColor(0xFF0000);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("返回", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		// Notice for a start-menu entry that could not continue: menuIndex 1 means continue with
		// nobody hired, and 2 means load with no save.
		case 120: {
			graphics.drawImage(this.hireBackground, 0, 0, 0);
			drawTiledBorder(graphics, 0x0F, 0x2F, 0x06, 0x06, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0xFFFFFF);
			if (this.menuIndex == 1) {
				int top = (this.screenHeight - (this.lineHeight * 5)) / 2;
				graphics.drawString("你还没有聘用", (this.screenWidth - this.charWidth * 6) / 2, top - this.lineHeight, 0);
				graphics.drawString("员工", (this.screenWidth - (this.charWidth << 1)) / 2, top, 0);
				graphics.drawString("按确定开始面", (this.screenWidth - this.charWidth * 6) / 2, top + (this.lineHeight << 1), 0);
				graphics.drawString("试或返回选择", (this.screenWidth - this.charWidth * 6) / 2, top + this.lineHeight * 3, 0);
				graphics.drawString("读取进度", (this.screenWidth - (this.charWidth << 2)) / 2, top + (this.lineHeight << 2), 0);
			} else if (this.menuIndex == 2) {
				int top = (this.screenHeight - (this.lineHeight << 2)) / 2;
				graphics.drawString("你还没有保存", (this.screenWidth - this.charWidth * 6) / 2, top, 0);
				graphics.drawString("过进度", (this.screenWidth - this.charWidth * 3) / 2, top + this.lineHeight, 0);
				graphics.drawString("按确定开始新", (this.screenWidth - this.charWidth * 6) / 2, top + (this.lineHeight << 1), 0);
				graphics.drawString("游戏", (this.screenWidth - (this.charWidth << 1)) / 2, top + this.lineHeight * 3, 0);
			}
			graphics.setColor(0xB4, 0xA0, 0xFA);
			graphics.drawLine(0, 0, this.screenWidth, 0);
			graphics.drawLine(0, 0, 0, this.screenHeight);
			graphics.drawLine(0, 300, this.screenWidth, 300);
			graphics.setColor(75, 75, 150);
			graphics.drawLine(this.screenWidth - 1, 0, this.screenWidth - 1, this.screenHeight);
			graphics.drawLine(0, 298, this.screenWidth, 298);
			graphics.drawLine(0, this.screenHeight - 2, this.screenWidth - 2, this.screenHeight - 2);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("取消", this.screenWidth - (this.charWidth << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		default:
			break;
		}
	}

    // Frame made of 30x30 tiles: corner image at the four corners, edge image in between
    private static void drawTiledBorder(Graphics g, int x, int y, int cols, int rows, Image topLeft, Image top, int spacing) {
  // The source tiles are the right edge and the bottom-right corner; the other sides are the same
  // tiles rotated by 90, 180 or 270 degrees. The frame covers (cols + 1) x (rows + 1) tiles of 30
  // px starting at (x, y). For example, cols 6 and rows 8 at (15, 25) cover x 15..225 and y
  // 25..295.
  for (int i = 1; i < cols; i++) {
   g.drawRegion(top, 0, 0, 30, 30, Sprite.TRANS_ROT270, x + i * 30, y, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, Sprite.TRANS_ROT270, x + cols * 30, y, 0);

  for (int i = 1; i < rows; i++) {
   g.drawRegion(top, 0, 0, 30, 30, Sprite.TRANS_ROT180, x, y + i * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, Sprite.TRANS_ROT180, x, y, 0); 

  for (int i = 1; i < cols; i++) {
   g.drawRegion(top, 0, 0, 30, 30, Sprite.TRANS_ROT90, x + i * 30, y + rows * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, Sprite.TRANS_ROT90, x, y + rows * 30, 0);

  for (int i = 1; i < rows; i++) {
   g.drawRegion(top, 0, 0, 30, 30, Sprite.TRANS_NONE, x + cols * 30, y + i * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, Sprite.TRANS_NONE, x + cols * 30, y + rows * 30, 0);

 }
    
	 /**
	  * Shared frame for the hiring screens. It draws the background, light and dark bevels along
	  * the screen edges and at y 200 and 290, an outline round the 72 x 91 portrait box at (24,
	  * 65) with a triangle above and below it, and the footer labels.
	  */
	 private void drawHireFrame(Graphics g) {
	 g.drawImage(hireBackground, 0, 0, 0);

	 // light edges
	 g.setColor(180, 160, 250);
	 g.drawLine(0, 0, screenWidth, 0);
	 g.drawLine(0, 0, 0, screenHeight);

	 g.drawLine(0, 200, screenWidth, 200);
	 g.drawLine(0, 290, screenWidth, 290);
	 
	 	g.drawLine(24, 65, 24+72, 65);
	 	g.drawLine(24, 65, 24, 65+91);	
	 	
	 	g.drawLine(48, 62, 60, 37);
	 	g.drawLine(48, 158, 60, 183);
	 
	 // dark edges
	 g.setColor(75, 75, 150);
	 g.drawLine(screenWidth - 1, 0, screenWidth - 1, screenHeight);
	 
	 g.drawLine(0, 200, screenWidth, 200);
	 g.drawLine(0, 290, screenWidth, 290);
	 g.drawLine(0, screenHeight-2, screenWidth-2, screenHeight-2);
	 
	 	g.drawLine(96, 66, 96, 156);	
	 	
	 	g.drawLine(24+2, 65+91, 24+72, 65+91);	
	 
	 g.drawLine(72, 62, 48, 62);
		g.drawLine(72, 62, 60, 37);
		g.drawLine(72, 158, 48, 158);
		g.drawLine(72, 158, 60, 183);
		
	 g.setColor(0xffffff);
	 // The cancel label sits bottom left, matching states 5, 51 and 52, where key 4194304 returns
	 // to state 3.
	 g.drawString("取消", 1, screenHeight - lineHeight, 0);

	 // The label that confirmFlag selects is drawn in red. When true that is hireLabels[5],
	 // otherwise hireLabels[6].
	 if (confirmFlag) {
	  g.setColor(75, 75, 150);
	  g.setColor(255, 0, 0);
	  // The first answer is drawn at x = screenWidth - 72 and the second at screenWidth - 18.
	  g.drawString(hireLabels[5], screenWidth - 13 - 10 - 24 - 20 - 5, screenHeight - lineHeight, 0);
	  g.setColor(0xffffff);
	  g.drawString(hireLabels[6], screenWidth - 1 - 12 - 5, screenHeight - lineHeight, 0);
	  }else {
	   g.setColor(75, 75, 150);
	   g.setColor(0xffffff);
	   g.drawString(hireLabels[5], screenWidth - 13 - 10 - 24 - 20 - 5, screenHeight - lineHeight, 0);
	   g.setColor(255, 0, 0);
	   g.drawString(hireLabels[6], screenWidth - 1 - 12 - 5, screenHeight - lineHeight, 0);
	  }
	 
	}
    
	/**
	 * Profile page for employeeIndex. It draws hireLabels at x 120, the portrait images[4 +
	 * employeeIndex], the name, looks split over two lines, speciality and wage.
	 */
	private void drawEmployeeInfo(Graphics g){	
		
		g.setColor(0xffffff);
		g.drawString(hireLabels[0], 20+100, 65,              0);
		g.drawString(hireLabels[1], 20+100,65+ lineHeight,   0);
		g.drawString(hireLabels[2], 20+100, 65+(lineHeight*4),   0);
		
		g.drawString(hireLabels[3], (screenWidth-charWidth*9)/2, 240, 0);
		
		 g.drawImage(images[4+employeeIndex], 25, 65, 0);
		 
		g.drawString(employeeTexts[employeeIndex][0], 20+100+3*charWidth, 65, 0);  //姓名
		
		// The first three characters follow the label and the rest go on the next line, so entry 1
		// needs at least three characters.
		g.drawString(employeeTexts[employeeIndex][1].substring(0, 3),20+100+3*charWidth, 65+lineHeight, 0);
		g.drawString(employeeTexts[employeeIndex][1].substring(3, employeeTexts[employeeIndex][1].length()),20+100, 65+lineHeight*2, 0);
		g.drawString(employeeTexts[employeeIndex][2],20+100, 65+lineHeight*3, 0);
		
		// Painting this screen also sets baseWage: 50 for employee 3, otherwise 30.
		if (employeeIndex==3) baseWage = 50;
		else baseWage = 30;
		
		// The wage starts five character widths in, after the wage label.
		g.drawString(""+wages[employeeIndex], 20+100+5*charWidth, 65+lineHeight*4, 0);
	}
	
	/**
	 * Quiz page for state 51. It shows the question from entries 3..6 and the answers 7..9, with
	 * the answer at employeeLevels drawn in yellow. Up and down in state 51 change that level, so
	 * the level is the chosen answer's index.
	 */
	private void drawEmployeeSkills(Graphics g){		
		g.drawImage(images[4+employeeIndex], 25, 65, 0);
		 
		g.setColor(0xffffff);
		g.drawString(employeeTexts[employeeIndex][0]+"：", 20+100, 65,              0);
		
		for(int i=0; i<4; i++) {
			// Entry 6 is cut after six characters, so it must have at least six.
			if(i == 3){
				// the last line is split over two rows
				g.drawString(employeeTexts[employeeIndex][6].substring(0, 6), 20+100, 65+3*lineHeight+lineHeight, 0);
				g.drawString(employeeTexts[employeeIndex][6].substring(6, employeeTexts[employeeIndex][6].length()), 20+100, 65+3*lineHeight+lineHeight*2,   0);
			}else {
				g.drawString(employeeTexts[employeeIndex][3+i], 20+100, 65+i*lineHeight+lineHeight,   0);
			}
		 }
		
		// the current level is highlighted
		for(int i=0; i<3; i++) {
			// Answer i is highlighted when it equals the stored level, so level 0, 1 or 2 marks
			// the first, second or third answer.
			if(i == employeeLevels[employeeIndex]){
				g.setColor(0xffff00);
			}else g.setColor(0xffffff);
		 g.drawString(employeeTexts[employeeIndex][7+i], 25, 215+i*lineHeight, 0);
		}
	}
	
	/**
	 * Result page for state 52. It shows the four-line block at 10 + 4 * level, so answer 0 reads
	 * entries 10..13, answer 1 entries 14..17 and answer 2 entries 18..21. The wage is coloured
	 * red, yellow or green by answer, followed by the hire question.
	 */
	private void drawEmployeeDetails(Graphics g){
		
		 g.drawImage(images[4+employeeIndex], 25, 65, 0);
		 
		g.setColor(0xffffff);
		g.drawString(employeeTexts[employeeIndex][0]+"：", 20+100, 65,              0);
	
		// four text lines per level, starting at index 10
		for (int i=0; i<4; ++i) {
			if (i==3){
				// The last line of the block is cut after three characters.
				g.drawString(employeeTexts[employeeIndex][10+4*employeeLevels[employeeIndex]+3].substring(0, 3), 20+100, 65+3*lineHeight+lineHeight, 0);
				g.drawString(employeeTexts[employeeIndex][10+4*employeeLevels[employeeIndex]+3].substring(3, employeeTexts[employeeIndex][10+4*employeeLevels[employeeIndex]+3].length()), 20+100, 65+3*lineHeight+lineHeight*2,   0);
			}else {
				g.drawString(employeeTexts[employeeIndex][10+4*employeeLevels[employeeIndex]+i], 20+100, 65+i*lineHeight+lineHeight,   0);
			}
		 }		
		
		switch (employeeLevels[employeeIndex]) {
		
		case 0:
			g.setColor(0xff0000);
			break;
		case 1:
			g.setColor(0xffff00);
			break;
		case 2:
			g.setColor(0x00ff00);
			break;

		default:
			break;
		}
		
 g.drawString(""+wages[employeeIndex], 2+20+100+3*charWidth, 65+4*lineHeight, 0);
 g.setColor(0xffffff);
		g.drawString(hireLabels[4], (screenWidth-charWidth*5)/2, 240, 0);
	}
	
	
	 /**
	  * Draws the bottom dialog banner at fixed coordinates: two rows of eleven mask tiles from y
	  * 220 to 268, dark rules above and below, then label in black from x 28 and label2 in red
	  * after it, both outlined in white. label2 starts 20 px after the end of label (48 + width of
	  * label), and stringWidth needs a non-null label.
	  */
	 private void drawShadowedLabels(Graphics g, int x, 
			 int y, String label, String label2) {
		
	 int dx = 48 + font.stringWidth(label);

	// offsetY vertically centres one line of text in the 50-px band between the rules.
	final int offsetY = (50 - lineHeight) / 2;
        for (int i = 0; i < 11; i++) {
            g.drawImage(maskImage, 0 + i * 24, 220, 0);
        }
        for (int i = 0; i < 11; i++) {
            g.drawImage(maskImage, 0 + i * 24, 220 + 24, 0);
        }
     g.setStrokeStyle(Graphics.SOLID);
     
     g.setColor(55, 55, 113);
     
     g.drawLine(0, 218, screenWidth, 218);
     g.drawLine(0, 219, screenWidth, 219);
     g.drawLine(0, 268, screenWidth, 268);
     g.drawLine(0, 269, screenWidth, 269);
	 // white outline drawn at diagonal offsets
	 g.setColor(0xffffff);
	 // Four copies at ±1 px diagonals form the white outline before the final coloured copy.
	 g.drawString(label, 27, 220+offsetY+1, 0);
	 g.drawString(label2, dx-1, 220+offsetY+1, 0);
     g.drawString(label, 27, 220+offsetY-1, 0);
     g.drawString(label2, dx-1, 220+offsetY-1, 0);

     g.drawString(label, 29, 220+offsetY+1, 0);
     g.drawString(label2, dx+1, 220+offsetY+1, 0);
     g.drawString(label, 29, 220+offsetY-1, 0);
     g.drawString(label2, dx+1, 220+offsetY-1, 0);
     g.setColor(0);
     g.drawString(label, 28, 220+offsetY, 0);
     g.setColor(0xff0000);
     
     g.drawString(label2, dx, 220+offsetY, 0);
	
	}
	 
/**
 * Tiles grass over an 11 x 14 grid of 24 px (264 x 336), enough to cover the 240 x 320 screen.
 * Rows 1 and 10, at y 24 and 240, also get fences.
 */
private void drawMarketFloor(Graphics g) {	
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 14; j++) {
                g.drawImage(images[78], 0 + i * 24, 0 + j * 24, 0);
                if(j == 1 || j == 10){
                g.drawImage(images[80], 0 + i * 24, 0 + j * 24, 0);
                }
            }
        } 
	}

	/**
	 * Shop backdrop: the door image chosen by doorOpen, the lower table at (160, 258) with its
	 * number card and digit 3 between two stools, and the counter at (10, 244).
	 */
	private void drawShop(Graphics g) {
        g.drawImage(shopBackground, 0, 0, 0);		
                
		// doorOpen switches between images 43 and 44 at the same position.
		if(!doorOpen){
			g.drawImage(images[43], 80, 108, 0);
		}else g.drawImage(images[44], 80, 108, 0);
		
		g.drawImage(images[47], 140, 272, 0);	
		g.drawImage(images[48], 140+20, 272-14, 0);						
		g.drawImage(images[42], 140+31, 272-28, 0);			
		g.drawImage(images[65], 140+36, 272-25, 0);			
		g.drawImage(images[47], 140+65, 272, 0);			
		
		g.drawImage(images[45], 10, 272-28, 0);	
	}
	
	/**
	 * Upper tables 1 and 2, each with its number card and digit (images 63 and 64). They are drawn
	 * after the customers, so seated guests appear behind them.
	 */
	private void drawTables(Graphics g) {						
		g.drawImage(images[47], 20, 216, 0);				
		g.drawImage(images[48], 40, 216-14, 0);	
			
		g.drawImage(images[42], 51, 188, 0);
		g.drawImage(images[63], 56, 188+3, 0);			
		g.drawImage(images[47], 85, 216, 0);
			
		g.drawImage(images[47], 140, 216, 0);	
		g.drawImage(images[48], 160, 216-14, 0);						
			
		g.drawImage(images[42], 171, 188, 0);
		g.drawImage(images[64], 176, 188+3, 0);			
		g.drawImage(images[47], 205, 216, 0);			
	}
	
	
    /**
     * Draws the HUD over the shop: title, money, health bar, day and time, the six-icon toolbar
     * with its selection frame and key label, and, while active, the pop-up for the selected
     * toolbar entry.
     */
    private void drawHud(Graphics g) {
    	
    	g.setColor(0);
    	g.drawString("有家餐厅", 4, 4, 0);
    	
        g.drawImage(images[61], 120, lineHeight+5, 0);
        // Money is clamped to 0 while drawing. run's game-over test is money == 0, so a negative
        // balance ends the game once a HUD paint has clamped it.
        if(money<0) money=0;
        g.drawString(""+money, 120+images[61].getWidth()+2, lineHeight+5, 0);
        
        g.drawImage(images[76], 4, lineHeight+5, 0);
        // One pixel column per two health points, so health 50 draws 25 columns.
        for(int i=0; i<health/2; i++)
        g.drawImage(images[74], images[76].getWidth()+8+i, lineHeight+5+5, 0);
        
        // minute is shown rounded down to the half hour, e.g. 12:47 prints
        // as "12 : 30".
        g.drawString("第 "+currentDay+" 天 "+hour+" : "+(minute<30?"00":"30"), 120, 4, 0);
        
        // frame around the selected toolbar icon
        g.drawRect(screenWidth-27*(6-toolbarIndex)-1, screenHeight-images[60].getHeight()-2-1, 27, 27);
        // Slot i sits at screenWidth - 27 * (6 - i), so slot 5 ends at the right edge; the icons
        // are images 54..59.
        for(int i=0; i<6; i++)
        if(i == 1 && doorOpen)
        {
        	// When doorOpen is set, slot 1 shows images[60] in place of images[55].
        	g.drawImage(images[60], screenWidth-27*(6-i), screenHeight-images[60].getHeight()-2, 0);
        }
        else g.drawImage(images[i+54], screenWidth-27*(6-i), screenHeight-images[i+54].getHeight()-2, 0);
       
        g.setColor(167, 67, 95);
        
        // The bottom-left label names the selected toolbar entry; states 0 and 110 show their own
        // labels instead.
        if(state == 0) g.drawString("继续", 1, screenHeight-lineHeight, 0);
        else if(state == 110) g.drawString("跳过", 1, screenHeight-lineHeight, 0);
        else if(toolbarIndex == 0) g.drawString("菜谱", 1, screenHeight-lineHeight, 0);
        else if (toolbarIndex==1) g.drawString("店门开关", 1, screenHeight-lineHeight, 0);
        else if (toolbarIndex==2) g.drawString("储藏室", 1, screenHeight-lineHeight, 0);
        else if (toolbarIndex==3) g.drawString("系统菜单", 1, screenHeight-lineHeight, 0);
        else if (toolbarIndex==4) g.drawString("菜市场", 1, screenHeight-lineHeight, 0);
        else if (toolbarIndex==5) g.drawString("当前时间", 1, screenHeight-lineHeight, 0);
       
       {	
    	   if(active){
        	   g.setColor(0, 125, 0);
        	   // Pop-up origin on a 240 x 320 screen: tmpX = 45 and tmpY = 55. The green window
        	   // fills 180 x 240 from (30, 40), and the tile frame starts 30 px up and left of the
        	   // origin.
        	   int tmpX = (screenWidth-140)/2-10+20-15;
        	   int tmpY = (screenHeight-200)/2-10+20-15;
        	   
        	   //窗口
        	   g.fillRect((screenWidth-140)/2-10+20-15-15, (screenHeight-200)/2-10+20-15-15, 180, 240);
        	   
        	   drawTiledBorder(g, tmpX-20-10, tmpY-20-10, 6, 8, images[81], images[82], 30);
        	   
        	   g.setColor(0xffffff);	
        	   switch (toolbarIndex) {
               case 0: //菜谱
            	   
            	   // Dish list paged by menuIndex. Pages 1..3 list dishes 0..8, three per page,
            	   // and page 4 shows only dish 9. Locked dishes leave their rows blank.
            	   switch (menuIndex)
                   {
                   
            	   case 4:
            		   g.setColor(0xffffff);
            		   if(dishData[9][0] == 1)
            		   {
            			   g.drawString(dishTexts[9][0],tmpX, tmpY, 0);
                        	// The price shown is the base scaled by bonusPercent, the same formula
                        	// used when a table pays.
                        	g.drawString("$"+dishData[9][2]*(100+bonusPercent)/100,tmpX+charWidth*6, tmpY+0, 0);
                        	g.drawString(dishTexts[9][1],tmpX, tmpY+0+lineHeight, 0);
                        	g.drawString(dishTexts[9][2],tmpX, tmpY+0+lineHeight*2, 0);
            		   }
            		   break;
            	   
                   case 1: case 2: case 3:
                	   // three dishes per page
                	   for(int i=0; i<3; i++)
                	   {
                		   if(dishData[i+(menuIndex-1)*3][0] == 1)
                		   {
                           	g.drawString(dishTexts[i+(menuIndex-1)*3][0],tmpX, tmpY+3*lineHeight*i, 0);
                        	g.drawString("$"+dishData[i+(menuIndex-1)*3][2]*(100+bonusPercent)/100,tmpX+charWidth*6, tmpY+3*lineHeight*i, 0);
                        	g.drawString(dishTexts[i+(menuIndex-1)*3][1], (screenWidth-font.stringWidth(dishTexts[i+(menuIndex-1)*3][1]))/2, tmpY+3*lineHeight*i+lineHeight, 0);
                        	g.drawString(dishTexts[i+(menuIndex-1)*3][2], (screenWidth-font.stringWidth(dishTexts[i+(menuIndex-1)*3][2]))/2, tmpY+3*lineHeight*i+lineHeight*2, 0);
                		   }
                	   }
                	   break;
                	   
            	   default:
                	  break;
                   }
            	   
    				// page arrow, only on pages 1-4
    				if(menuIndex >= 1 && menuIndex <= 4)
    				{
    				g.setColor(0);
    				g.fillTriangle(160, 250, 160+16, 250, 160+8, 250+16);
    				
    				g.setColor(0xffffff);
    				g.drawLine(160+18, 250, 160+10, 250+16);
    				}
            	
            	g.drawString(menuIndex+"/4", 108, 260, 0);
                break;
            	  
               case 2: //配菜储藏
            	   g.setColor(0xffffff);
            	   g.drawString("配菜储备：", tmpX, tmpY, 0);
            	   for(int i=0; i<6; i++){
            		   g.drawString(ingredientNames[i]+"："+ingredientCounts[i]+"个", tmpX+6, tmpY+lineHeight+i*lineHeight, 0);
            	   }
            	   
            	   g.drawString("员工："+employeeTexts[employeeIndex][0], tmpX, tmpY+lineHeight+6*lineHeight, 0);
            	   g.drawString("日薪："+dailyWage, tmpX, tmpY+lineHeight+lineHeight*7, 0);
               break;
            	   
               case 3: //系统菜单
            	   
            	   g.setColor(0xffffff);
            	   // The pointer's y follows the entries at 90, 115, 140, 165 and 190 for
            	   // menuIndex 1..5.
            	   g.drawImage(cursorImage, tmpX+4, 90+(menuIndex-1)*25+3, 0);
		   				
            	   g.drawString("返回主菜单", (screenWidth-charWidth*5)/2, 90, 0);
            	   g.drawString("保存进度", (screenWidth-charWidth*4)/2, 115, 0);
            	   //声音
            	   g.drawString("音乐   "+(soundOn?"开":"关"), (screenWidth-charWidth*4)/2, 140, 0);
            	   
            	   g.drawString("帮助", (screenWidth-charWidth*2)/2, 165, 0);
            	   g.drawString("返回游戏", (screenWidth-charWidth*4)/2, 190, 0);
            	   if(progressSaved) g.drawString("进度已保存", (screenWidth-charWidth*5)/2, 215, 0);
            	   
               break;
              case 5: //当前时间
            	  
            	   g.setColor(0xffffff);
            	   g.drawString("北京时间：", (screenWidth-charWidth*5)/2, (screenHeight-lineHeight*4)/2, 0);
            	   // Minutes under 10 get a leading zero, for example 13:05.
            	   if(minute < 10)
            		   g.drawString(hour+":0"+minute, (screenWidth-charWidth*2)/2, (screenHeight-lineHeight*4)/2+lineHeight, 0);
            	   else g.drawString(hour+":"+minute, (screenWidth-charWidth*2)/2, (screenHeight-lineHeight*4)/2+lineHeight, 0);   
            	   break;
               // Exit panel. The pointer marks no at y 118 or yes at y 143, following
               // exitSelected.
               case 6: //确认返回主菜单
            	  
            	   if(!exitSelected) g.drawImage(cursorImage, screenWidth/2-charWidth*3, 118, 0);
            	   else         g.drawImage(cursorImage, screenWidth/2-charWidth*3, 118+25, 0);
            	   g.setColor(0xffffff);
            	   g.drawString("确定返回主菜单？", screenWidth/2, 90, Graphics.HCENTER|Graphics.TOP);
            	   g.drawString("否", screenWidth/2, 115, Graphics.HCENTER|Graphics.TOP);
            	   g.drawString("是", screenWidth/2, 140, Graphics.HCENTER|Graphics.TOP);
            	   
               default:
                  break;
               
               }
    	   }
            
	}
    }

    /**
     * Walks the employee between the six spots along fixed paths. Neighbouring spots are single
     * stepToward legs, and longer routes chain legs through spots 5 and 6. run calls this on every
     * PLAY tick while busy. Every leg of a chain is called on each tick, but stepToward only moves
     * when the other coordinate already matches the leg's line, so the legs take effect in order.
     * For route 13, leg 1→5 walks right along y 160 to x 108, leg 5→6 then walks down at x 108,
     * and leg 6→3 walks right along y 243.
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


    // Moves the player one step of walkStep toward the target along one axis.
    // direction 1=up, 2=down, 3=left, 4=right; on arrival the walk frames stop and
    // waiterSpot takes the reached spot.
    private void stepToward(int spot, int targetX, int targetY, int direction) {
        // busy is set on every call, even when this leg does not move, and only an arriving leg
        // clears it. In chooseRoute's chains the last leg is called last in each tick, so busy
        // stays true until that leg arrives. A leg moves only when the coordinate across its
        // direction already equals the target's; the right leg, for example, needs posY ==
        // targetY. Moving right from 60 to 108 takes five ticks (70 to 110) and then snaps to 108.
        busy = true;

        if (direction == 1 && posX == targetX) {
            posY -= walkStep;
            spriteFrames = new int[]{0, 1, 2, 3};

            if (posY <= targetY) {
                posY = targetY;
                spriteFrames = new int[4];
                busy = false;
                waiterSpot = spot;
            }
        }

        if (direction == 2 && posX == targetX) {
            posY += walkStep;
            spriteFrames = new int[]{4, 5, 6, 7};

            if (posY >= targetY) {
                posY = targetY;
                spriteFrames = new int[]{4, 4, 4, 4};
                busy = false;
                waiterSpot = spot;
            }
        }

        if (direction == 3 && posY == targetY) {
            posX -= walkStep;
            spriteFrames = new int[]{8, 9, 10, 11};

            if (posX <= targetX) {
                posX = targetX;
                spriteFrames = new int[]{8, 8, 8, 8};
                busy = false;
                waiterSpot = spot;
            }
        }

        if (direction == 4 && posY == targetY) {
            posX += walkStep;
            spriteFrames = new int[]{12, 13, 14, 15};

            if (posX >= targetX) {
                posX = targetX;
                spriteFrames = new int[]{12, 12, 12, 12};
                busy = false;
                waiterSpot = spot;
            }
        }
    }
    /**
     * Game loop on its own thread. Each pass repaints, keeps the music in step with soundOn, then
     * does the current state's timed work and sleeps; the sleep sets the pace, about 100 ms per
     * shop tick and 30 ms on menus. Both try blocks catch and print every exception, so a failing
     * pass does not end the loop; only clearing running stops it.
     */
    public final void run()
    {
        while ( running )
        {
            try
            {
                repaint();

                // Background music follows the sound setting outside the intro and menu states
                if ( state != 1   && state != 101
                        && state != 102 && state != 103
                        && state != 10  && state != 117 )
                {
                    // musicOn records that playSound(0) is playing, so the track starts or stops
                    // only when soundOn changes.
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
                        // Shows the start logo for two seconds, then loads the sound question
                        // image for state 101.
                        case 1:
                            Thread.sleep(2000);

                            System.gc();


                            askImage = Image.createImage("/images/GsoundAsk.png");


                            // logoLift and animTick start the later state 102 sequence from zero.
                            state = 101;

                            logoLift = 0;
                            animTick = 0;
                            break;

                        // Pause screen. soundOn is forced off, so the next pass stops the music;
                        // resumeGame restores the setting from soundSaved.
                        case 0:
                            soundOn = false;
                            Thread.sleep(30);
                            break;


                        // The game-over image stays for two seconds, then loading stage 0 leads to
                        // the main menu with its first entry selected.
                        case 25:
                            Thread.sleep(2000);

                            System.gc();

                            state = 10;
                            nextState = 2;
                            nextStage = 0;

                            menuIndex = 0; // default selection
                            break;
                       case 73:

                           // While the choice box is open, the banner text follows the highlighted
                           // option (food, 10 coins, or sending her away), matching what the
                           // confirm key in keyPressed applies.
                           if ( confirmFlag )

                           {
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

                        // States that only wait for keys. The 30 ms sleep per pass keeps them
                        // repainting about every 30 ms.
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

                        // The shop clock keeps running in the kitchen, so the time bar shrinks and
                        // a day can end while cooking.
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
                                // animFrame cycles 0..3 every 100 ms to animate the buying frame.
                                animFrame++;
                                if ( animFrame == 4 )
                                {
                                    animFrame = 0;
                                }
                                Thread.sleep(100);
                                if ( animating )
                                {
                                    // fightX moves 6 px per 100 ms. Starting from 52 (marketX
                                    // pinned to 50, plus 2), it passes 130 on the 14th step, about
                                    // 1.4 s later.
                                    fightX += animStep;
                                    if ( fightX > 130 )
                                    {
                                        // Six quick repaints 50 ms apart blink the stall before
                                        // the result screen, and the employee then faces right in
                                        // state 33.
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
                            // The position is checked after each 100 ms pause. The start point
                            // (24, 124) is outside every cell, so entering the market does not buy
                            // anything at once.
                            Thread.sleep(100);
                            // Pick one of six cells: three columns in an upper and a lower row
                            boolean zoneA = ( marketX >= 31 && marketX <= 193 );
                            // marketY from 94 to 148 matches neither row, and the state stays 31 for
                            // the next press.
                            boolean zRowA = ( marketY >= 49 && marketY < 94 )
                                                || ( marketY > 148 && marketY <= 198 );
                            if ( zoneA )
                            {
                                if ( zRowA )
                                {
                                    // Each test pairs a 54-px column (31..84, 85..138, 139..192)
                                    // with a row. Inside the bands, marketY < 150 can only mean
                                    // the upper one and > 148 the lower one. For marketX 100 and
                                    // marketY 60 this picks stall 1. Clearing the dialog and
                                    // moving to state 32 ends walking until the purchase finishes.
                                    spriteFrames = new int[]{12, 12, 12, 12};
                                    if ( marketX >= 31 && marketX < 85 && marketY < 150 ) { stall = 0; }
                                    if ( marketX >= 85 && marketX < 139 && marketY < 150 ) { stall = 1; }
                                    if ( marketX >= 139 && marketX < 193 && marketY < 150 ) { stall = 2; }
                                    if ( marketX >= 31 && marketX < 85 && marketY > 148 ) { stall = 3; }
                                    if ( marketX >= 85 && marketX < 139 && marketY > 148 ) { stall = 4; }
                                    if ( marketX >= 139 && marketX < 193 && marketY > 148 ) { stall = 5; }
                                    dialogTitle = null;
                                    dialogButton = null;
                                    state = 32;
                                }
                            }
                            break;
                        case 6:
                            // PLAY
                            if ( toolbarIndex == 3 && active )
                            {
                                Thread.sleep(100);
                                break;
                            }
                            if( busy )
                            {
                                // routeCode packs a route as two digits, from spot times ten plus
                                // target spot; for example 13 walks from spot 1 to spot 3. It is
                                // resumed on every PLAY tick while busy stays true.
                                chooseRoute( routeCode / 10, routeCode % 10 );
                            }
                            // Time / display update
                            updateTimer();

                            // If state changed (e.g. to 7 via updateTimer), skip the rest
                            if ( state == 7 || state == 11 )
                            {
                                break;
                            }

                            // Fight event
                            if ( hour == 12 && minute == 15
                                    && doorOpen )
                            {
                                if ( !robberRolled )
                                {
                                    // Masking with 0x2F gives 0–15 or 32–47, never 16–31. robberRolled
                                    // limits this to one roll per day until the day end clears it.
                                    // With 47 coins or more the dialog never opens.
                                    robberRoll = new Random().nextInt() & 0x2F;
                                    robberRolled = true;
                                }

                                // With coins 20 only rolls 32..47 beat it, half of the 32 possible
                                // values; with coins 70 the robber never comes. pauseGame records
                                // state 6 for the return, and confirmFlag false means the 50 has
                                // not been paid yet.
                                if ( !robberCame && robberRoll > coins )
                                {
                                    robberCame = true;
                                    active = false;
                                    progressSaved = false;
                                    confirmFlag = false;
                                    pauseGame();
                                    state = 71;
                                    break;
                                }
                            }

                            if ( hour == 20 && minute == 45
                                    && !doorOpen )
                            {
                                // The door shuts itself from 20:30, so at 20:45 it is normally
                                // closed.
                                if ( !walletRolled )
                                {
                                    walletRoll = new Random().nextInt() & 0x2F;
                                    walletRolled = true;
                                }
                                // The roll is at most 47, so the sum can exceed 100 only when food
                                // is at least 54. Food 60 needs a roll of 41..47, and food 40 or
                                // less never drops a wallet. Nothing pauses and state stays 6; the
                                // wallet is simply drawn at table 1 or 2.
                                if ( !walletDropped && (walletRoll + food) > 100 )
                                {
                                    randomChoice = new Random().nextInt() & 1;
                                    walletTable = randomChoice + 1;

                                    active = false;
                                    progressSaved = false;
                                    walletDropped = true;
                                    break;
                                }
                            }

                            // Beggar dialog
                            if ( ( currentDay == 7 || currentDay == 14 )
                                    && hour == 13 && minute == 15
                                    && doorOpen && !beggarCame )
                            {
                                // beggarCame keeps the beggar dialog to once per day.
                                beggarCame = true;
                                active = false;
                                progressSaved = false;
                                menuIndex = 0;
                                confirmFlag = false;
                                dialogTitle = "行行好 给口饭吃吧";
                                dialogButton  = "";
                                pauseGame();
                                state = 73;
                                break;
                            }

                            // Day 21 at 14:15, but only if the beggar was never sent away.
                            if ( currentDay == 21 && hour == 14
                                    && minute == 15 && doorOpen
                                    && kindToBeggar && !storyShown )
                            {
                                // storyShown keeps state 74 to once per day.
                                storyShown = true;
                                active = false;
                                progressSaved = false;
                                confirmFlag = false;
                                pauseGame();
                                state = 74;
                                break;
                            }

                            // This fires whenever minute is a multiple of 20, including 0.
                            // guestWaiting keeps it to once until the day end or a limit-10 customer
                            // resets it.
                            if ( !guestWaiting && minute % 20 == 0 && doorOpen )
                            {
                                active = false;
                                progressSaved = false;
                                addCustomer();
                                // guestWaiting is set even when all three rows are taken and
                                // addCustomer added nobody.
                                guestWaiting = true;
                                break;
                            }


                            if( posX != 108 || posY != 160 )
                            {
                                // greeting can only be cleared here, away from spot 5 at (108,160).
                                greeting = false;
                            }

                            animFrame++;
                            if ( animFrame == 4 )
                            {
                                animFrame = 0;
                            }

                            // Customer timers: [0] start time, [10] wait limit, [11..14] frames, [15] animation tick
                            for ( int c = 0; c < 3; c++ )
                            {
                                // Rows with column 0 at zero are free and skip the timers.
                                if ( customerData[c][0] != 0 )
                                {
                                    // Column 15 cycles 0..3 on each tick and selects which of
                                    // columns 11..14 drawCustomerBubble shows, giving a four-frame
                                    // face animation.
                                    customerData[c][15]++;
                                    if ( customerData[c][15] == 4 )
                                    {
                                        customerData[c][15] = 0;
                                    }

                                    // One second before the limit: switch to the warning frames
                                    if ( (elapsedSeconds - customerData[c][0]) > (customerData[c][10] - 1) )
                                    {
                                        // Warning frames by limit: 3 (angry) and 30/40/50 (waiting
                                        // for food) alternate faces 3 and 5, 5 (waiting to pay)
                                        // uses 9 and 10, and 10 (waiting at the door) uses 0 and
                                        // 1. The test is elapsed - start >= limit, so with limit
                                        // 10 and start 100 the warning shows during second 110 and
                                        // the guest leaves at 111. The eating limits 8, 11 and 15
                                        // get no warning.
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
                                        // Column 10 also encodes the phase. Limit 3: a wrong dish
                                        // was served, and the guest leaves costing 10 health.
                                        // Limit 5: the bill went uncollected and the guest leaves
                                        // without paying. Limits 8, 11, 15: eating is over, so the
                                        // bill face shows and a new wait of column 9 (5 s) begins.
                                        // Limit 10: the guest gave up at the door. Limits 30, 40,
                                        // 50: the food never came, so the row and the table's
                                        // order are cleared.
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
                                            // Clearing guestWaiting lets addCustomer fire again on the
                                            // same day.
                                            guestWaiting = false;
                                            greeting = false;
                                            break;
                                        case 30:
                                        case 40:
                                        case 50:
                                            customerData[c][0] = 0;
                                            customerData[c][7] = 0;
                                            int slotA = customerData[c][5];
                                            // Column 5 indexes dishIds, so it must stay within
                                            // that array's bounds.
                                            if ( dishIds[slotA] != 0 )
                                            {
                                                dishIds[slotA] = 0;
                                            }
                                            break;
                                        }
                                    }
                                }

                                // A row not seated at a table cannot hold an order, so its order
                                // code is cleared; this runs for free rows too.
                                if ( customerData[c][5] == 0 )
                                {
                                    customerData[c][7] = 0;
                                }
                            }

                            // Game over. The last frame is held for two seconds, with the banner
                            // when health is negative, then a fresh game is set up and state 25
                            // shows the game-over image.
                            if ( health < 0 || money == 0 )
                            {
                                repaint();
                                images[92] = Image.createImage("/images/gameover.png");
                                Thread.sleep(2000);
                                resetGame();
                                state = 25;
                                break;
                            }

                            Thread.sleep(100);
                            break;
                        case 7:
                            {
                                // Five paints 120 ms apart, about 0.6 s, blink the day label,
                                // since each paint flips animDone.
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
                                    waiterSpot = 4;
                                    spriteFrames = new int[4];
                                    for ( int c = 0; c < 3; c++ )
                                    {
                                        customerData[c][0] = 0;
                                    }
                                    // Daily event flags are cleared so each event can fire again
                                    // on the new day. The door closes, the day's wage is paid, and
                                    // play resumes in state 6 directly rather than through
                                    // loading.
                                    walletDropped = false;
                                    walletFound = false;
                                    robberRolled = false;
                                    walletRolled = false;
                                    beggarCame = false;
                                    storyShown = false;
                                    clearInput();
                                    robberCame = false;
                                    doorOpen = false;
                                    guestWaiting=false;
                                    // money can go below zero here; the HUD then clamps it to 0,
                                    // which run treats as game over.
                                    money -= dailyWage;

                                    {
                                        state = 6;
                                    }
                                }
                            }
                            break;

                        case 10:
                            {
                                // The clock is captured on the first tick, so loading time is left
                                // out when startTime is rebuilt at the end.
                                if ( frameCounter == 0 )
                                {
                                        {
                                            elapsedSaved = elapsedSeconds * 1000;
                                        }
                                }
                                frameCounter++;
                                int frequency = 4;
                                // animFrame advances every fourth 30 ms tick, stepping the loading
                                // figure's walk.
                                if ( frameCounter % frequency == 0 )
                                {
                                    animFrame++;
                                }
                                if ( animFrame == 4 )
                                {
                                    animFrame = 0;
                                }
                                Thread.sleep(30);

                                // Images load once, on the 15th tick, after the loading screen has
                                // been painted several times.
                                if ( frameCounter == 15 )
                                {
                                    loadStageImages(nextStage);
                                    break;
                                }

                                if ( frameCounter > 38 )
                                {
                                    // This is reached on the 39th 30 ms tick, about 1.2 s plus
                                    // image loading time. nextState must hold a valid state
                                    // byte.
                                    state = (byte) nextState;
                                    // resumeGame also sets state to lastState, so for target 21
                                    // the state shown is the one pauseGame last recorded.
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
                                        startTime = System.currentTimeMillis() - elapsedSaved;
                                    }
                                }
                                break;
                            }
                        // The clock keeps running on the cooking result screen.
                        case 99:
                            {
                                updateTimer();
                                Thread.sleep(50);
                                break;
                            }

                        // animTick runs from 10 to 130, one step per 20 ms pass, driving the
                        // timeline in renderScreen; state 117 follows.
                        case 103:
                            {
                                Thread.sleep(20);

                                animTick++;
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
                                // Frees the intro images 131..139 before the menu stage loads.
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
                                nextState = 2;
                                nextStage = 0;
                            }
                            break;
                        case 102:
                            {
                                animTick++;
                                Thread.sleep(50);
                                // After ten 50 ms ticks the logo moves 3 px per tick until
                                // logoLift reaches -15, five ticks later. State 103 then starts at
                                // tick 10 with each slide offset at 15, and the jingle plays if it
                                // was chosen.
                                if ( animTick >= 10 )
                                {
                                    logoLift -= 3;
                                    if ( logoLift <= -15 )
                                    {

                                        logoLift = -15;
                                        state = 103;
                                        animTick = 10;
                                        slideLeft = 15;
                                        slideMiddle = 15;
                                        slideRight = 15;
                                        if ( playJingle )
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
                        e.printStackTrace();
                    }


            }

            catch (Exception e)
            {
                e.printStackTrace();
            }


}
    }



    /**
     * Pointer input is ignored; the game is played with keys only.
     */
    public final void pointerPressed(int x, int y)
    {
    }


    public final void pointerReleased(int x, int y)
    {

    }


    /**
     * Turns a key code into a single bit flag: star 128, pound 256, digits 0..9 as bits 9..18 (512
     * to 262144), raw codes -6, -7 and -11 as bits 22, 19 and 23, and game actions RIGHT 1, LEFT
     * 2, UP 4, DOWN 8, FIRE 16. Raw codes are matched before getGameAction, so a digit key that
     * the device also maps to a direction returns its digit flag. Any other key, and key code 0,
     * gives 0, which matches no action case.
     */
    private int keyToAction(int keyCode)
    {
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

    /**
     * Handles one key press according to the current state. Every path either returns or breaks
     * out of the outer switch, and because nothing follows that switch, break l1 behaves the same
     * as return. Whenever state is set to 10 here, nextState and nextStage are set
     * along with it.
     */
    protected final void keyPressed(int keyCode) {
        // the game's own key code, one bit flag per key
        int action = keyToAction(keyCode);
        // Most states treat FIRE (16) and 4194304 as confirm and 524288 as back, matching the
        // labels renderScreen draws in the bottom corners. Hiring states 5, 51 and 52 differ:
        // there 4194304 returns to state 3.
        l1: switch (state) {
            case 0:
                // Only 4194304, the key under the continue label, leaves the pause screen.
                // resumeGame restores lastState, soundOn and the clock.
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
                        // Up and down wrap menuIndex over the six entries 0..5.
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
                        // Frees the win and game-over images, which are drawn only in states 11
                        // and 25.
                        images[91] = null;
                        images[92] = null;
                        switch (menuIndex) {
                            case 0:
                                state = 21;
                                return;
                            case 1: {
                                try {
                                    // platformRequest is the MIDlet call that hands a request to
                                    // the platform. If it throws ConnectionNotFoundException, the
                                    // menu stays open.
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
                        // Starts browsing candidates from employeeIndex with the first answer
                        // highlighted.
                        confirmFlag = true;
                        state = 5;
                        return;
                    case 524288:
                        // Back goes to the start menu with the continue entry selected.
                        menuIndex = 1;
                        state = 21;
                        break;
                }
                return;
            case 5:
                switch (action) {
                    case 1:
                    case 2:
                        // Left and right switch the highlighted answer, which FIRE below reads.
                        confirmFlag = !confirmFlag;
                        return;
                    case 4:
                        employeeIndex--;
                        if (employeeIndex < 0) {
                            employeeIndex = 3;
                            return;
                        }
                        break l1;
                    case 8:
                        employeeIndex++;
                        if (employeeIndex > 3) {
                            employeeIndex = 0;
                            return;
                        }
                        break l1;
                    case 16:
                        // With confirmFlag set, the option in employeeIndex opens in state 51.
                        // Otherwise the key moves to the next option, wrapping from 3 back to 0.
                        if (confirmFlag) {
                            state = 51;
                            return;
                        }
                        employeeIndex++;
                        if (employeeIndex > 3) {
                            employeeIndex = 0;
                            return;
                        }
                        break l1;
                    case 4194304:
                        // Cancel also resets the browsed candidate to 0.
                        employeeIndex = 0;
                        state = 3;
                        break;
                }
                return;
            case 6:
                switch (action) {
                    case 1:
                        // Keys 1 and 2 move through entries 0..5 of toolbarIndex, wrapping at both
                        // ends, but only while no submenu is open (active false).
                        if (!active) {
                            toolbarIndex++;
                            if (toolbarIndex > 5) {
                                toolbarIndex = 0;
                            }
                            menuIndex = 1;
                        }
                        return;
                    case 2:
                        if (!active) {
                            toolbarIndex--;
                            if (toolbarIndex < 0) {
                                toolbarIndex = 5;
                            }
                            menuIndex = 1;
                        }
                        return;
                    case 4:
                        // At most one of these three checks can match, because toolbarIndex does not
                        // change between them. Entry 3 has options 1..5, entry 0 has options 1..4,
                        // and entry 6 is a two-way choice held in exitSelected.
                        if (active && toolbarIndex == 3) {
                            progressSaved = false;
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 5;
                            }
                        }
                        if (active && toolbarIndex == 0) {
                            menuIndex--;
                            if (menuIndex < 1) {
                                menuIndex = 4;
                            }
                        }
                        if (active && toolbarIndex == 6) {
                            exitSelected = !exitSelected;
                            return;
                        }
                        break l1;
                    case 8:
                        if (active && toolbarIndex == 3) {
                            progressSaved = false;
                            menuIndex++;
                            if (menuIndex > 5) {
                                menuIndex = 1;
                            }
                        }
                        if (active && toolbarIndex == 0) {
                            menuIndex++;
                            if (menuIndex > 4) {
                                menuIndex = 1;
                            }
                        }
                        if (active && toolbarIndex == 6) {
                            exitSelected = !exitSelected;
                            return;
                        }
                        break l1;
                    case 16:
                    case 4194304:
                        // Confirm acts on the selected toolbar entry: 0 dish list, 1 door, 2
                        // storage, 3 system menu, 4 market, 5 clock, 6 exit panel. Entries 0, 2
                        // and 5 only toggle their pop-up.
                        switch (toolbarIndex) {
                            case 0:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 1:
                                menuIndex = 1;
                                // While hour is 20 and minute is at least 30, doorOpen is
                                // forced to false instead of being toggled.
                                if (hour == 20 && minute >= 30) {
                                    doorOpen = false;
                                    return;
                                }
                                doorOpen = !doorOpen;
                                return;
                            case 2:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 3:
                                // pauseGame runs on every confirm in this entry. Since the clock
                                // is frozen while the menu is open, lastState stays 6 and
                                // elapsedSaved keeps the time the menu opened.
                                pauseGame();
                                if (active) {
                                    switch (menuIndex) {
                                        case 1:
                                            exitSelected = false;
                                            // toolbarIndex 6 turns the pop-up into the exit panel
                                            // with no selected. Confirming there either leaves the
                                            // game or comes back to this menu.
                                            toolbarIndex = 6;
                                            return;
                                        case 2:
                                            progressSaved = true;
                                            // Writes the progress record; progressSaved shows the
                                            // notice until the pointer moves.
                                            saveRecord("saveGame");
                                            return;
                                        case 3:
                                            soundOn = !soundOn;
                                            // soundSaved is kept equal to soundOn.
                                            soundSaved = soundOn;
                                            return;
                                        case 4:
                                            // Help opens at page 0. menuIndex stays 4, so the help
                                            // screen's back key returns here with the system menu
                                            // open at the help entry.
                                            state = 22;
                                            helpPage = 0;
                                            return;
                                        case 5:
                                            // Closing the menu restarts the clock from
                                            // elapsedSaved and returns to state 6.
                                            resumeGame();
                                            menuIndex = 1;
                                            progressSaved = false;
                                            active = false;
                                            break;
                                    }
                                    return;
                                }
                                // The first confirm opens the menu at its first entry without
                                // acting on it.
                                active = true;
                                menuIndex = 1;
                                return;
                            case 4:
                                System.out.println("进菜场");
                                // Entering state 31 requires doorOpen to be false and the
                                // hour/minute condition above not to hold; otherwise this key
                                // does nothing.
                                if (!doorOpen && (hour != 20 || minute < 30)) {
                                    // Starting position for state 31. It lies inside that state's
                                    // bounds of 0..screenWidth - 24 for marketX and 49..198 for
                                    // marketY.
                                    marketX = 24;
                                    marketY = 124;
                                    spriteFrames = new int[]{12, 12, 12, 12};
                                    animDone = false;
                                    blinkPhase = false;
                                    animating = false;
                                    busy = false;
                                    confirmFlag = false;
                                    // pauseGame freezes the clock for the market visit; leaving
                                    // the market calls resumeGame.
                                    pauseGame();
                                    state = 10;
                                    nextState = 31;
                                    nextStage = 5;
                                    return;
                                }
                                break l1;
                            case 5:
                                menuIndex = 1;
                                active = !active;
                                return;
                            case 6:
                                // No (false) returns to the system menu, which is still open.
                                if (exitSelected) {
                                    menuIndex = 0;
                                    state = 10;
                                    nextState = 2;
                                    nextStage = 0;
                                    return;
                                }
                                toolbarIndex = 3;
                                break;
                        }
                        return;
                    case 128:
                        if (!active && !busy) {
                            busy = true;
                            // The tens digit holds the current waiterSpot and the units digit
                            // the pressed spot (4 here, and 1, 2, 3 or 5 for the other keys). For
                            // example, spot 2 with this key gives 24. busy is set first and
                            // cleared only when the spot matches. A press from any other spot
                            // therefore leaves busy true, and these five keys are ignored until
                            // busy is cleared.
                            routeCode = waiterSpot * 10 + 4;
                            if (waiterSpot == 4) {
                                spriteFrames = new int[4];
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    System.out.println(new StringBuffer("guests[a][7]...").append(guest).append("....").append(customerData[guest][7]).toString());
                                }

                                // Cooking opens only when some customer holds an order and the
                                // queued table is set. cookingCustomer is the row seated at that
                                // table, or 0 if none matches. Cooking starts on the top row
                                // (cookCursor 17) after stage 4 loads.
                                if ((customerData[0][7] != 0 || customerData[1][7] != 0 || customerData[2][7] != 0)
                                        && cookStations[1 - activeSlot] != 0) {
                                    cookingCustomer = findCustomer(cookStations[1 - activeSlot]);
                                    cookCursor = 17;
                                    state = 10;
                                    nextState = 9;
                                    nextStage = 4;
                                }
                            }
                        }
                        break l1;
                    // Digit 1 walks to table 1 or acts there. At the table, each active row is
                    // checked for three steps in turn: seat and order, serve, pay. Each step
                    // leaves column 10 at a value the next test rejects, so one press moves a
                    // guest forward by one step.
                    case 1024:
                        if (!active && !busy) {
                            busy = true;
                            routeCode = waiterSpot * 10 + 1;
                            if (waiterSpot == 1) {
                                spriteFrames = new int[]{4, 4, 4, 4};
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        // Column 4 equal to 134 marks a guest greeted at the door
                                        // (129 + 5). seatCustomer moves them only if table 1 is
                                        // free, which the column 5 check then confirms.
                                        if (customerData[guest][4] == 134) {
                                            seatCustomer(guest, 1);
                                            if (customerData[guest][5] == 1 || customerData[guest][5] == 10) {
                                                // pickOrder picks an unlocked dish. Its code goes
                                                // into column 7, bubble 2 shows its name, the table
                                                // joins the cook queue, and the guest's wait
                                                // switches to column 6 (40 or 50 s).
                                                dishIds[1] = pickOrder();
                                                customerData[guest][7] = dishData[dishIds[1]][1];
                                                customerData[guest][11] = 2;
                                                cookStations[activeSlot] = 1;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                cookProgress[1] = 0;
                                                guestWaiting = false;
                                            }
                                        }

                                        // Serving needs an order, a guest still waiting for food,
                                        // and a cooked dish for this table. The table leaves the
                                        // cook queue whether the dish matches or not.
                                        if ((customerData[guest][5] == 1 || customerData[guest][5] == 10) && customerData[guest][7] != 0
                                                && customerData[guest][10] == customerData[guest][6] && cookProgress[1] != 0) {
                                            if (cookStations[0] == 1) {
                                                cookStations[0] = 0;
                                            }
                                            if (cookStations[1] == 1) {
                                                cookStations[1] = 0;
                                            }
                                            dialogTitle = getPraise(1);
                                            // A matching dish starts the meal: faces 6, 7, 8, 7
                                            // and a wait of column 8 (11 or 15 s). Otherwise the
                                            // guest is angry for 3 s and then leaves, costing
                                            // health.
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

                                        if ((customerData[guest][5] == 1 || customerData[guest][5] == 10) && customerData[guest][10] == customerData[guest][9]) {
                                            // Pays when the guest is in the bill wait (column 10
                                            // equals column 9): the base price scaled by
                                            // bonusPercent, so base 3 with bonus 100 pays 6.
                                            // Clearing column 0 frees the row.
                                            money += dishData[dishIds[1]][2] * (100 + bonusPercent) / 100;
                                            customerData[guest][0] = 0;
                                        }
                                    }
                                }

                                // The extra 100 is paid at most once, because walletDropped is
                                // cleared along with it.
                                if (walletDropped && walletTable == 1) {
                                    walletFound = true;
                                    money += 100;
                                    walletDropped = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    // Same three steps as table 1, using spot 2, dishIds[2], cookProgress[2] and
                    // walletTable 2.
                    case 2048:
                        if (!active && !busy) {
                            busy = true;
                            routeCode = waiterSpot * 10 + 2;
                            if (waiterSpot == 2) {
                                spriteFrames = new int[]{4, 4, 4, 4};
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        if (customerData[guest][4] == 134) {
                                            seatCustomer(guest, 2);
                                            if (customerData[guest][5] == 2 || customerData[guest][5] == 20) {
                                                dishIds[2] = pickOrder();
                                                customerData[guest][7] = dishData[dishIds[2]][1];
                                                customerData[guest][11] = 2;
                                                cookStations[activeSlot] = 2;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                cookProgress[2] = 0;
                                                guestWaiting = false;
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
                                            dialogTitle = getPraise(2);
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

                                if (walletDropped && walletTable == 2) {
                                    walletFound = true;
                                    money += 100;
                                    walletDropped = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    // Same three steps for table 3, at spot 3 and with index 3 of dishIds and
                    // cookProgress.
                    case 4096:
                        if (!active && !busy) {
                            busy = true;
                            routeCode = waiterSpot * 10 + 3;
                            if (waiterSpot == 3) {
                                spriteFrames = new int[4];
                                busy = false;

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0) {
                                        if (customerData[guest][4] == 134) {
                                            seatCustomer(guest, 3);
                                            if (customerData[guest][5] == 3 || customerData[guest][5] == 30) {
                                                dishIds[3] = pickOrder();
                                                customerData[guest][7] = dishData[dishIds[3]][1];
                                                customerData[guest][11] = 2;
                                                cookStations[activeSlot] = 3;
                                                activeSlot = 1 - activeSlot;
                                                customerData[guest][0] = elapsedSeconds;
                                                customerData[guest][10] = customerData[guest][6];
                                                cookProgress[3] = 0;
                                                guestWaiting = false;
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
                                            dialogTitle = getPraise(3);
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

                                if (walletDropped && walletTable == 3) {
                                    walletFound = true;
                                    money += 100;
                                    walletDropped = false;
                                    return;
                                }
                            }
                        }
                        break l1;
                    // Digit 5 walks to the door, spot 5, or greets there.
                    case 16384:
                        if (!active && !busy) {
                            busy = true;
                            routeCode = waiterSpot * 10 + 5;
                            if (waiterSpot == 5) {
                                spriteFrames = new int[4];
                                busy = false;
                                // At the door the greeting bubble shows while a guest waits. Each
                                // active, unseated guest still at y 129 moves down to 134, which
                                // is what marks them as greeted for the table keys.
                                if (guestWaiting) {
                                    greeting = true;
                                }

                                for (int guest = 0; guest < 3; ++guest) {
                                    if (customerData[guest][0] != 0 && customerData[guest][5] == 0 && customerData[guest][4] == 129) {
                                        customerData[guest][4] += 5;
                                    }
                                }

                                return;
                            }
                        }
                        break l1;
                    // Back pauses the game and shows the pause screen, state 0.
                    case 524288:
                        progressSaved = false;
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
                    // Cancel drops any cooked dish for the table, clears the selections and
                    // returns to the shop through loading stage 3. No ingredients are used.
                    cookProgress[cookStations[1 - activeSlot]] = 0;
                    clearInput();
                    state = 10;
                    nextState = 6;
                    nextStage = 3;
                    cookFailed = false;
                    return;
                }

                // Key 7 or left shows the previous row (wrapping from 17 to 29); key 9 or right
                // shows the next.
                if (action == 65536 || action == 2) {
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

                // Digits 1..6 give bits 0..5, taken from the raw keyCode. Stock is checked only on
                // the top row (cookCursor 17): ingredient n - 1 needs at least one unit, and a
                // shortage sets cookFailed instead of adding a bit.
                keyMask = 0;
                cookFailed = false;
                switch (keyCode) {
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

                // cookCursor only takes 17, 23 or 29, so this gives row 0, 1 or 2 of cookChoices.
                int qIndex = (cookCursor - 17) / 6;
                // The XOR makes a digit toggle: pressing 3 twice on row 23 first sets and then
                // clears bit 2 of cookChoices[1].
                cookChoices[qIndex] ^= keyMask;
                // Confirm packs the rows into one code: row 0 in bits 16..23, row 1 in bits 8..15
                // and row 2 in bits 0..7, so choices {3, 1, 2} give 196866. getPraise compares
                // only above the low eight bits, so row 2 does not affect the match. Ingredients
                // are then used and the result screen is shown.
                if (action == 16 || action == 4194304) {
                    cookProgress[cookStations[1 - activeSlot]] =
                            (cookChoices[0] << 16) + (cookChoices[1] << 8) + cookChoices[2];
                    useIngredients();
                    dialogButton = getPraise(cookStations[1 - activeSlot]);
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
                        // Win screen: any confirm or back key sets up a fresh game and loads the
                        // main menu.
                        resetGame();
                        state = 10;
                        nextState = 2;
                        nextStage = 0;
                        break;
                }
                return;

            case 21:
                switch (action) {
                    case 4:
                        // Wraps over the three entries 0..2.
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
                        if (frameDelay > 0) {
                            // New game: reset, then go to the hiring introduction.
                            if (menuIndex == 0) {
                                resetGame();
                                state = 3;
                                return;
                            }

                            if (menuIndex == 1) {
                                // Continuing requires gameStarted, which state 52 sets when a new
                                // game is confirmed; without it, state 120 is shown.
                                if (!gameStarted) {
                                    state = 120;
                                    return;
                                }
                                // Continue loads the shop images and returns to lastState, with
                                // the toolbar on its first icon and all pop-ups closed.
                                state = 10;
                                nextState = lastState;
                                nextStage = 3;
                                toolbarIndex = 0;
                                active = false;
                                progressSaved = false;
                                return;
                            }

                            if (menuIndex == 2) {
                                // Load: on success the shop opens; otherwise state 120 reads
                                // menuIndex 2 and explains that there is no save.
                                if (loadRecord("saveGame")) {
                                    state = 10;
                                    nextState = 6;
                                    nextStage = 3;
                                    progressSaved = false;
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
                    // Right and left turn the page between 0 and 5, stopping at the ends instead
                    // of wrapping.
                    case 1:
                        if (helpPage < 5) {
                            helpPage++;
                            break;
                        }
                        break l1;
                    case 2:
                        if (helpPage > 0) {
                            helpPage--;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                    case 4194304:
                        // menuIndex 3 is the main menu's help entry, so that case returns to the
                        // main menu. Any other value came from the system menu, which reopens at
                        // help.
                        if (menuIndex != 3) {
                            state = 6;
                            active = true;
                            toolbarIndex = 3;
                            menuIndex = 4;
                            break;
                        }
                        helpPage = 0;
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
                        // Any direction toggles music; run starts or stops the track on its next
                        // pass.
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
                    // 4194304 confirms the exit through the more-games page, state 27; 524288
                    // cancels.
                    case 4194304:
                        state = 27;
                        break;
                }
                return;
            case 27:
                switch (action) {
                    case 524288:
                        // Stops the music and the game loop before the MIDlet exits.
                        stopSound();
                        running = false;
                        midlet.exitApp();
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
                return;
            case 31:
                switch (action) {
                    case 1:
                        spriteFrames = new int[]{12, 13, 14, 15};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        // Movement in state 31 is clamped: marketX stays within 0..screenWidth - 24
                        // and marketY within 49..198. animFrame cycles 0..3, and spriteFrames picks
                        // the four frames for the direction.
                        marketX += animStep;
                        if (marketX > (screenWidth - 24)) {
                            marketX = screenWidth - 24;
                            return;
                        }
                        break l1;
                    case 2:
                        spriteFrames = new int[]{8, 9, 10, 11};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        marketX -= animStep;
                        if (marketX < 0) {
                            marketX = 0;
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
                        marketY -= animStep;
                        if (marketY < 49) {
                            marketY = 49;
                            return;
                        }
                        break l1;
                    case 8:
                        spriteFrames = new int[]{4, 5, 6, 7};
                        animFrame++;
                        if (animFrame == 4) {
                            animFrame = 0;
                        }
                        marketY += animStep;
                        if (marketY > 198) {
                            marketY = 198;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                    case 4194304:
                        System.out.println("出菜场");
                        clearInput();
                        // Leaving the market puts the employee back on spot 4 and resumes the
                        // clock. resumeGame writes state itself, so state 10 must be set after it.
                        posX = 48;
                        posY = 243;
                        toolbarIndex = 0;
                        active = false;
                        // waiterSpot 4 is the spot from which key 128 in state 6 can open
                        // cooking.
                        waiterSpot = 4;
                        animFrame = 0;
                        spriteFrames = new int[4];
                        resumeGame();
                        state = 10;
                        nextState = 6;
                        nextStage = 3;
                        break;
                }
                return;
            case 32:
                switch (action) {
                    case 16:
                    case 4194304:
                        // Frame 16 shows the employee buying.
                        spriteFrames = new int[]{16, 16, 16, 16};
                        // animating ensures the reward is granted only once per animation.
                        // fightX and fightY start 2 past marketX and marketY.
                        if (!animating) {
                            animating = true;
                            fightX = marketX + 2;
                            fightY = marketY + 2;
                            // Stock is added when the walk starts; run moves on to state 33 when
                            // the walk ends.
                            buyIngredient(stall);
                            return;
                        }
                        break l1;
                    case 524288:
                        // Back returns to the market entrance, state 31.
                        initGame();
                        break;
                }
                return;
            case 33:
                switch (action) {
                    case 16:
                    case 4194304:
                        // Takes two presses: the first shows the dialog if learnDish returns
                        // text, and the second closes it. When there is no text, the dialog is
                        // skipped.
                        if (!confirmFlag) {
                            confirmFlag = true;
                            dialogTitle = "领悟新菜色";
                            // learnDish may unlock a dish that uses this stall's ingredient.
                            dialogButton = learnDish(stall, 30);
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
                        // Levels wrap through 0..2 for the option currently in employeeIndex.
                        employeeLevels[employeeIndex]--;
                        if (employeeLevels[employeeIndex] < 0) {
                            employeeLevels[employeeIndex] = 2;
                            return;
                        }
                        break l1;
                    case 8:
                        employeeLevels[employeeIndex]++;
                        if (employeeLevels[employeeIndex] > 2) {
                            employeeLevels[employeeIndex] = 0;
                            return;
                        }
                        break l1;
                    case 16:
                    case 524288:
                        if (confirmFlag) {
                            // Confirm records the chosen answer, and the wage depends on it.
                            interviewed[employeeIndex] = true;
                            // Level 0 adds 20 to baseWage and level 1 adds 10; for example,
                            // baseWage 50 gives 70 or 60. Level 2 leaves wages as it was.
                            switch (employeeLevels[employeeIndex]) {
                                case 0:
                                    wages[employeeIndex] = baseWage + 20;
                                    break;
                                case 1:
                                    wages[employeeIndex] = baseWage + 10;
                                    break;
                            }

                            state = 52;
                            return;
                        }
                        // Declining resets this candidate's answer and shows the next candidate.
                        employeeLevels[employeeIndex] = 0;
                        employeeIndex++;
                        if (employeeIndex > 3) {
                            employeeIndex = 0;
                        }
                        state = 5;
                        return;
                    case 4194304:
                        // Cancel goes back to the hiring introduction.
                        employeeLevels[employeeIndex] = 0;
                        employeeIndex = 0;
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
                            // Hiring confirmed. The tutorial guest takes customer row 0 with
                            // sprite 13 at the door, and column 10 becomes the tutorial step
                            // counter, starting at -1. run does not update customer timers in
                            // state 110, so the column is free for this use.
                            gameStarted = true;
                            doorOpen = false;
                            active = false;
                            progressSaved = false;
                            customerData[0][2] = 13;
                            customerData[0][3] = spawnPoints[0][0];
                            customerData[0][4] = spawnPoints[0][1];
                            customerData[0][10] = -1;
                            customerData[0][11] = 0;
                            posX = 48;
                            posY = 243;
                            agreedWage = wages[employeeIndex];
                            // The starting stats depend on the option in employeeIndex, which ranges
                            // over 0..3.
                            switch (employeeIndex) {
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

                            // The door icon is highlighted because the tutorial asks for the door
                            // first.
                            toolbarIndex = 1;
                            dialogTitle = "按键接待客人演示";
                            dialogButton = "确定";
                            state = 10;
                            nextState = 110;
                            nextStage = 3;
                            return;
                        }

                        // Declining clears the interview, so the candidate can be tried again.
                        interviewed[employeeIndex] = false;
                        employeeIndex++;
                        if (employeeIndex > 3) {
                            employeeIndex = 0;
                        }
                        state = 5;
                        break;
                    case 4194304:
                        employeeIndex = 0;
                        state = 3;
                        return;
                }
                return;
            case 71:
                // Confirm pays the robber 50 once, guarded by confirmFlag, and resumes play in the
                // recorded state 6.
                if (action == 16 || action == 4194304) {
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
                // Option 0 costs 8, option 1 costs 10, and option 2 clears kindToBeggar.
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
                                kindToBeggar = false;
                            }
                            // resumeGame returns to the state 6 recorded when the beggar appeared
                            // and restarts the clock from that moment.
                            resumeGame();
                            return;
                        default:
                            return;
                    }
                } else if (action == 16 || action == 524288 || action == 4194304) {
                    // Any confirm or back press first opens the choice list.
                    confirmFlag = true;
                    return;
                }
                break;
            case 74:
                switch (action) {
                    case 16:
                    case 4194304:
                        // The first confirm shows the gift text and the second adds 20 to
                        // dailyWage. Back resumes at any point without the raise.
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
                    // If a dish was cooked, the table leaves the queue. activeSlot flips to the
                    // slot holding it, which is cleared and becomes the slot for the next order,
                    // and cookStations[1 - activeSlot] now names the other queued table. For
                    // example, with table 2 in slot 0 and activeSlot 1, activeSlot becomes 0 and
                    // slot 0 is cleared.
                    if (cookProgress[cookStations[1 - activeSlot]] != 0) {
                        activeSlot = 1 - activeSlot;
                        cookStations[activeSlot] = 0;
                    }
                    state = 10;
                    nextState = 6;
                    nextStage = 3;
                    return;
                } else if (action == 524288) {
                    // Cancel goes back to cooking. cookChoices were already cleared, and the
                    // ingredients used stay used.
                    state = 9;
                    return;
                }
                break;
            case 101:
                if (action == 4194304) {
                    // Both keys load the same images; they differ only in the values of playJingle and
                    // soundOn.
                    playJingle = true;
                    soundOn = true;
                    // The logo and question images are freed before the nine intro pieces load
                    // into slots 131..139.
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
                    playJingle = false;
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
                        // Tutorial progress lives in customerData[0][10]. FIRE moves it from -1 to
                        // 0 and then opens the door; key 5 goes to the door (1) and greets; key 1
                        // walks to table 1 (2) and seats the guest; star goes to the stove (3) and
                        // cooks (30); FIRE moves to 33; then key 1 serves (4), bills (5) and
                        // finishes the demo (50); a final FIRE shows the day screen. The employee
                        // jumps straight to each position.
                        if (customerData[0][10] == -1 && !doorOpen) {
                            dialogTitle = "按店门图标开门";
                            dialogButton = "确定";
                            customerData[0][10] = 0;
                            animFrame = 0;
                            return;
                        } else {
                            if (customerData[0][10] == 0 && !doorOpen) {
                                doorOpen = true;
                            }
                            if (customerData[0][10] == 0 && doorOpen) {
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
                                // Setting startTime one second back makes elapsedSeconds read 1
                                // when play begins.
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
                        if (customerData[0][10] == 0 && doorOpen) {
                            posX = 108;
                            posY = 160;
                            dialogTitle = "按5接客人进门";
                            dialogButton = "5";
                            customerData[0][10] = 1;
                            return;
                        }
                        if (customerData[0][10] == 1 && posX == 108 && posY == 160) {
                            customerData[0][4] = spawnPoints[0][1] + 5;
                            dialogTitle = "按1移动到1号桌";
                            dialogButton = "1";
                            return;
                        }
                        break l1;
                    case 4194304:
                        // The skip key ends the tutorial the same way its last step does.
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
                        // A reset happens only when no entry of interviewed is set, so a setup
                        // that was already chosen is kept.
                        if (!interviewed[0] && !interviewed[1] && !interviewed[2] && !interviewed[3]) {
                            resetGame();
                        }
                        state = 3;
                        return;
                    case 524288:
                        // Back returns to the start menu with the entry after the failed one
                        // selected, wrapping from 2 to 0.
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

    /**
     * Only the market repeats held keys, so holding a direction keeps walking; other screens react
     * once per press.
     */
    protected final void keyRepeated(int keyCode) {
        if (state == 31)
            keyPressed(keyCode);
    }

    /**
     * When the canvas is hidden, pauseGame records the state and clock, the sound is muted and the
     * pause screen shows. The state 0 guard stops a second hide from overwriting lastState with 0,
     * and soundSaved keeps the old setting for resumeGame.
     */
    protected final void hideNotify() {
        if (state != 0) {
            pauseGame();
            soundOn = false;
            state = 0;
        }
    }

    protected final void showNotify() {
    }

    /**
     * Puts the employee at the market entrance facing right and enters state 31. Called by the
     * constructor and after each purchase or cancel in states 32 and 33.
     */
    private void initGame() {
        //游戏初始化
        marketX = 24;
        marketY = 124;
        animDone = false;
        blinkPhase = false;
        spriteFrames = new int[]{12, 12, 12, 12};
        animating = false;
        state = 31;
    }

    /**
     * Stops any walk, clears the cook selections and blink toggles, and selects the first toolbar
     * icon. Used when leaving cooking and the market, and at the day change.
     */
    private void clearInput() {
        busy = false;
        routeCode = 0;
        toolbarIndex = 0;
        cookChoices[0] = 0;
        cookChoices[1] = 0;
        cookChoices[2] = 0;
        animDone = false;
        blinkPhase = false;
    }

    private void updateTimer() {
        // Pause, loading and save-loading paths shift startTime, so this counts play time only.
        elapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        // minute is the shop clock's minute, one per second of play (0..59). hour runs from 11 to
        // 20 and wraps every ten minutes; 754 seconds gives minute 34 and hour 13.
        minute = elapsedSeconds % 60;
        System.out.println("minute=" + minute);
        hour = 11 + (elapsedSeconds / 60) % 10;

        // currentDay goes up by one per step while it is at most 30. Once it reaches 31, every
        // tick takes the win branch and sets state 11.
        if (currentDay <= 30) {
            // elapsedSeconds / 600 is 1 from 600 s on, so a day lasts ten minutes of play.
            // Resetting startTime restarts the clock at 11:00 for the next day, and keyAction
            // records the state the day ended in.
            if (elapsedSeconds / 600 == 1) {  // 每10分钟速度提升一次
                currentDay++;
                keyAction = state;
                state = 7;
                startTime = System.currentTimeMillis();
                active = false;
            }
        } else {
            try {
                images[91] = Image.createImage("/images/gamewin.png");
            } catch (IOException error) {
                error.printStackTrace();
            }
            state = 11;
        }
        // From 20:30, the last 30 s of the day, the door stays shut; the door key in state 6 also
        // refuses to open it then.
        if (hour == 20 && minute >= 30) {
            doorOpen = false;
        }
    }

    private void resumeGame() {
        soundOn = soundSaved;
        // startTime 相当于游戏开始的时间戳
        // 每次用 startTime 都是用 当前的 时间戳 - startTime = elaspe * 1000
        startTime = System.currentTimeMillis() - elapsedSaved;
        state = lastState;
    }

    /**
     * Records the state, sound setting and clock for resumeGame. elapsedSeconds holds whole
     * seconds, so the clock resumes from the last whole second.
     */
    private void pauseGame() {
        soundSaved = soundOn;
        elapsedSaved = elapsedSeconds * 1000;
        lastState = state;
    }

    /**
     * Draws 0..7 until it hits an unlocked dish, so dishes 8 and 9 are never ordered and at least
     * one of dishes 0..7 must be unlocked; resetGame unlocks 0..2.
     */
    private int pickOrder() {
        int i;
        do {
            i = new Random().nextInt() & 7;
        }
        while (dishData[i][0] != 1);
        return i;
    }

    private String learnDish(int ingredient, int stage) {
        // roll is in 0..99: the sign bit is masked off before the modulo.
        int roll = (new Random().nextInt() & 0x7fffffff) % 100;
        for (int slot = 0; slot < 10; slot++) {
            // The shifts bind after the addition, so this tests bit ingredient+16 of
            // dishData[slot][1]. The same roll covers every slot, and roll + 30 >= 100 only for
            // rolls 70..99, about 30 percent. The first free slot that matches is marked taken.
            if (dishData[slot][0] == 0 && (1 << ingredient + 16 & dishData[slot][1]) != 0 && roll + 30 >= 100) {
                dishData[slot][0] = 1;
                return dishTexts[slot][0];
            }
        }
        return null;
    }

    /**
     * Returns the name of the first dish whose code matches above the low eight bits, which
     * ignores row 2 of the cooking choices, or an empty name if none matches.
     */
    private String findDishName(int code) {
        for (int i = 0; i < 10; i++) {
            if (dishData[i][1] >> 8 == code >> 8) {
                return dishTexts[i][0];
            }
        }
        return "";
    }

    private String getPraise(int table) {
        int customer = 0;
        for (int i = 0; i < 3; i++) {
            // A customer matches on the table code or ten times it. When none matches, slot 0 is
            // used.
            if (customerData[i][0] != 0 && (customerData[i][5] == table || customerData[i][5] == table * 10)) {
                customer = i;
                break;
            }
        }
        randomChoice = new Random().nextInt() & 3;
        if (cookProgress[table] >> 8 == customerData[customer][7] >> 8) {
            return messages[6 + randomChoice];
        } else {
            return null;
        }
    }

    /**
     * Adds a random 1..4 units times a per-ingredient factor (3, 5, 2, 3, 10, 3 for ingredients
     * 0..5) and fills the dialog with the result, so ingredient 4 with a roll of 3 adds 30. The
     * title uses stall, which is the argument at the only call.
     */
    private void buyIngredient(int ingredient) {
        int amount = 0;
        randomChoice = new Random().nextInt() & 3;
        randomChoice++;
        dialogTitle = new StringBuffer("\u83b7\u5f97").append(ingredientNames[stall]).append(randomChoice).append("\u65a4").toString();
        switch (ingredient) {
            case 0:
                amount = randomChoice * 3;
                break;
            case 1:
                amount = randomChoice * 5;
                break;
            case 2:
                amount = randomChoice << 1;
                break;
            case 3:
                amount = randomChoice * 3;
                break;
            case 4:
                amount = randomChoice * 10;
                break;
            case 5:
                amount = randomChoice * 3;
                break;
        }
        dialogButton = new StringBuffer(String.valueOf(amount)).append("\u4e2a").toString();

        ingredientCounts[ingredient] += amount;
    }

    private void useIngredients() {
        // Bits 0..5 of cookChoices[0] each drain ingredient 0..5. Bits of cookChoices[1] choose the
        // smaller or larger loss for ingredients 5 and 3.
        if ((cookChoices[0] & 0x20) != 0) {
            if ((cookChoices[1] & 1) == 0) {
                ingredientCounts[5] -= 2;
            } else {
                ingredientCounts[5] -= 5;
            }
        }
        if ((cookChoices[0] & 0x10) != 0) {
            ingredientCounts[4]--;
        }
        if ((cookChoices[0] & 8) != 0) {
            if ((cookChoices[1] & 0x20) == 0) {
                ingredientCounts[3] -= 3;
            } else {
                ingredientCounts[3]--;
            }
        }
        if ((cookChoices[0] & 4) != 0) {
            ingredientCounts[2] -= 3;
        }
        if ((cookChoices[0] & 2) != 0) {
            ingredientCounts[1] -= 2;
        }
        if ((cookChoices[0] & 1) != 0) {
            ingredientCounts[0] -= 3;
        }
        // After cooking, counts are clamped so they never go below 0.
        for (int idx = 0; idx < 6; idx++) {
            if (ingredientCounts[idx] <= 0) {
                ingredientCounts[idx] = 0;
            }
        }
    }

    private void seatCustomer(int customer, int table) {
        int mask = 0;
        // The row being seated still has column 5 at 0, so it never blocks itself.
        for (int i = 0; i < 3; i++) {
            if (customerData[i][0] != 0) {
                if (customerData[i][5] == table)
                    mask |= 1;
                if (customerData[i][5] == table * 10)
                    mask |= 2;
            }
        }
        // Bit 0 is set if an active customer already holds the table, and bit 1 if one holds table
        // * 10. The customer is moved only when neither is taken.
        switch (mask) {
            case 0:
                customerData[customer][5] = table;
                // The sprite base here is 9 + type * 3, while addCustomer starts a customer at 10 +
                // type * 3.
                customerData[customer][2] = 9 + customerData[customer][1] * 3;
                customerData[customer][3] = spawnPoints[table][0];
                customerData[customer][4] = spawnPoints[table][1];

                return;
            default:
                return;
        }
    }

    /**
     * Returns the first active row seated at the table, or row 0 when none is, so callers always
     * get a valid index.
     */
    private int findCustomer(int table) {
        int found = 0;
        for (int i = 0; i < 3; i++) {
            if (customerData[i][0] != 0 && customerData[i][5] == table) {
                found = i;
                break;
            }
        }
        return found;
    }

    private void addCustomer() {
        int slot;
        // A slot is free while its [0] is 0, so an active customer needs a nonzero spawn time in
        // [0]; a customer who comes in the first second of the day takes 1.
        for (slot = 0; slot < 3 && customerData[slot][0] != 0; slot++) ;
        if (slot == 3) {
            return;
        }
        customerData[slot][0] = Math.max(elapsedSeconds, 1);
        // Guest type is 0 or 1 (a random bit). Type 0 waits 40 s for food and eats for 11 s; type
        // 1 waits 50 s and eats for 15 s. Every guest waits 10 s at the door (column 10) and 5 s
        // for the bill (column 9), and starts at the door spawn with sprite 10 or 13.
        customerData[slot][1] = new Random().nextInt() & 1;
        customerData[slot][2] = 10 + customerData[slot][1] * 3;
        customerData[slot][3] = spawnPoints[0][0];
        customerData[slot][4] = spawnPoints[0][1];
        customerData[slot][5] = 0;
        customerData[slot][7] = 0;

        customerData[slot][9] = 5;
        customerData[slot][10] = 10;

        customerData[slot][11] = 0;
        customerData[slot][12] = 0;
        customerData[slot][13] = 0;
        customerData[slot][14] = 0;
        switch (customerData[slot][1]) {
            case 0:
                customerData[slot][6] = 40;
                customerData[slot][8] = 11;
                return;
            case 1:
                customerData[slot][6] = 50;
                customerData[slot][8] = 15;
                return;
            case 2:
                customerData[slot][6] = 30;
                customerData[slot][8] = 8;
        }
        return;
    }

    /**
     * Draws the patience bar and the guest sprite for an active row. The bar is 10 * remaining /
     * limit pixels, so limit 10 with 4 s gone draws 6; it vanishes once time is up.
     */
    private void drawCustomer(int customer, Graphics graphics) {
        if (customerData[customer][0] != 0) {
            for (int step = 0; step < 10 * (customerData[customer][10] - elapsedSeconds + customerData[customer][0]) / customerData[customer][10]; step++) {
                graphics.drawImage(images[74], customerData[customer][3] + 5 + step, customerData[customer][4] - 4, 0);
            }
            graphics.drawImage(images[customerData[customer][2]], customerData[customer][3], customerData[customer][4], 0);
            return;
        }
    }

    /**
     * Face 2 means an order: the dish name is drawn eight times in yellow at ±1 and ±2 px as an
     * outline, then once in black. Otherwise the face index is column 11 + column 15, with the
     * animation tick choosing among columns 11..14.
     */
    private void drawCustomerBubble(int customer, Graphics graphics) {
        if (customerData[customer][0] != 0) {
            if (customerData[customer][11] == 2) {
                graphics.setColor(0xffff7f);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 - 1, customerData[customer][4] - 35 - 1, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 - 1, customerData[customer][4] - 35 + 1, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 + 1, customerData[customer][4] - 35 - 1, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 + 1, customerData[customer][4] - 35 + 1, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 - 2, customerData[customer][4] - 35 - 2, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 - 2, customerData[customer][4] - 35 + 2, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 + 2, customerData[customer][4] - 35 - 2, 0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50 + 2, customerData[customer][4] - 35 + 2, 0);
                graphics.setColor(0);
                graphics.drawString(findDishName(customerData[customer][7]), customerData[customer][3] - 50, customerData[customer][4] - 35, 0);
                return;
            }
            graphics.drawImage(faceImages[customerData[customer][11 + customerData[customer][15]]], customerData[customer][3] - 30, customerData[customer][4] - 27, 0);
            return;
        }
    }

    /**
     * Writes either the sound setting or the game state as a single record. The bytes are built in
     * memory first, then stored.
     */
    private void saveRecord(String name) {   //保存的记录名称
        try {
            RecordStore recordStore;

            // 创建和设备相关的流对象
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(os);

            // "saveSound" keeps the sound setting, which loadRecord reads back.
            if (name.equals("saveSound")) {
                dos.writeBoolean(soundOn);
            } else if (name.equals("saveGame")) {
                // 将是否保存游戏的标志写入DataOutputStream对象
                gameSaved = true;
                dos.writeBoolean(gameSaved);
                dos.writeInt(elapsedSeconds);
                // The fields must be written in the same order and count that loadRecord reads
                // them. savedDay is refreshed from currentDay first.
                savedDay = currentDay;
                dos.writeInt(health);
                dos.writeInt(savedDay);
                dos.writeInt(money);
                dos.writeInt(dailyWage);
                for (int idx = 0; idx < dishData.length; idx++) {
                    dos.writeInt(dishData[idx][0]);
                }
                for (int idx = 0; idx < ingredientCounts.length; idx++) {
                    dos.writeInt(ingredientCounts[idx]);
                }
                dos.writeInt(coins);
                dos.writeInt(agreedWage);
                dos.writeInt(food);

                dos.writeBoolean(kindToBeggar);
                dos.writeInt(employeeIndex);
            }
            // 获取当前对象的字节数组
            byte[] data = os.toByteArray();
            try {
                // 打开或创建纪录储存集，第2个参数表示如果该纪录储存集不存在，则创建它
                recordStore = RecordStore.openRecordStore(name, true);
                if (recordStore.getNumRecords() == 0) {
                    // 添加一条新纪录，其纪录ID = 1
                    recordStore.addRecord(data, 0, data.length);
                } else {
                    // 更新ID = 1的那条纪录
                    recordStore.setRecord(1, data, 0, data.length);
                }
                // 关闭纪录储存集
                recordStore.closeRecordStore();
            } catch (RecordStoreException e) {
            } catch (Exception e) {
            }
            dos.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean loadRecord(String name) {
        try {
            RecordStore recordStore;
            byte[] data = new byte[1024];
            //检查是否存在该纪录
            try {
                //打开或创建纪录储存集，第2个参数表示如果该纪录储存集不存在，则创建它
                recordStore = RecordStore.openRecordStore(name, true);
                if (recordStore.getNumRecords() == 0) {
                    //添加一条新纪录，其纪录ID = 1
                    recordStore.addRecord(data, 0, data.length);
                } else {
                    byte[] dataT = recordStore.getRecord(1);
                    if (dataT != null) {
                        for (int idx = 0; idx < dataT.length; idx++) {
                            data[idx] = dataT[idx];
                        }
                    }
                }
                recordStore.closeRecordStore();
            } catch (RecordStoreException e) {
            } catch (Exception e) {
            }
            //创建和设备相关的流对象
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(is);
            if (name.equals("saveSound")) {
                soundOn = dis.readBoolean();
            } else if (name.equals("saveGame")) {
                gameSaved = dis.readBoolean();
                //判断是否保存过游戏，如果是则读取游戏各个参数
                if (gameSaved) {
                    //调用初始化参数函数
                    resetGame();
                    elapsedSeconds = dis.readInt();
                    health = dis.readInt();
                    savedDay = dis.readInt();
                    currentDay = savedDay;
                    money = dis.readInt();
                    dailyWage = dis.readInt();
                    for (int idx = 0; idx < dishData.length; idx++) {
                        dishData[idx][0] = dis.readInt();
                    }
                    for (int idx = 0; idx < ingredientCounts.length; idx++) {
                        ingredientCounts[idx] = dis.readInt();
                    }
                    coins = dis.readInt();
                    agreedWage = dis.readInt();
                    food = dis.readInt();
                    kindToBeggar = dis.readBoolean();
                    employeeIndex = dis.readInt();
                    gameStarted = true;

                    menuIndex = 0;
                    active = false;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTime = System.currentTimeMillis() - elapsedSeconds * 1000;
        return true;
    }

    private void playSound(int track) {
        stopSound();
        try {
            switch (track) {
                case 0:
                    // 基于流及MIDI格式创建播放器对象
                    audioPlayer = Manager.createPlayer(getClass().getResourceAsStream("/images/2001.mid"), "audio/midi");
                    audioPlayer.realize();
                    audioPlayer.setLoopCount(-1);
                    break;
                case 1:
                    // 基于流及MP3格式创建播放器对象
                    audioPlayer = Manager.createPlayer(getClass().getResourceAsStream("/images/sound1.mp3"), "audio/mpeg");
                    audioPlayer.realize();
            }
            audioPlayer.start();
        } catch (Exception e) {
            return;
        }
    }


    private void stopSound() {
        try {
            // Any player, started, finished or never started, is stopped, closed and released.
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer.close();
                audioPlayer = null;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
