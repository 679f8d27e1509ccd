import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

/**
 * Full-screen MIDP canvas that drives itself from its own thread; the constructor sets up every
 * field and then starts that thread.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Static, so the value is shared by every GameCanvas instance in the VM and outlives any one
     * canvas.
     */
    private static int _numb = 0;
    private byte key_num = -1;
    private mainMIDlet midlet;
    private boolean isRunning;
    private Thread thread;
    private boolean running = false;
    private int delta = 10;
    private byte mGameState;
    private byte mcGameState;
    // off-screen buffer
    private Image imgBG;
    private Image images[];
    private Image ETimages[];
    private int index[];
    private Image imgLogo;
    private Image imgGHand;
    private Image imgHHand;
    private Image ESImages[];
    private Image imgQue;
    private Image imgArr;
    private Graphics g2;
    private int gameTicks = 0;
    private Image background;
    private Image backgroundFV;
    private Image imgFV2;
    private int money;
    private byte Step;
    private int stanum;
    private int endtime;
    private int clip;
    private int coins;
    private int rateB;
    private int food;
    // dish name, main ingredients, seasonings
    private String dishst[][] =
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
    private int ingres[][];
    private Image cook[];
    private Player mediaPlayer;
    private boolean vibrateOn;
    private boolean musicOn;
    private boolean soundOn;
    private int codexIndex;
    private int curDishes[];
    private byte show;
    private byte[] codeBytes;
    private int command[];
    private int mapNode[];
    private int commandCount;
    private String ingresName[];
    private int ingres1[];
    private String tip[];
    private boolean gameStarted;
    private boolean[] tableServed;
    private boolean exit;
    private boolean hintShown;
    private boolean hintDone;
    private boolean paused;
    private boolean busy;
    private boolean firstStartFV;
    private boolean changed;
    private boolean redraw;
    private boolean sellChecked;
    private boolean needRefresh;
    private boolean visible;
    private boolean loading;
    private boolean freeP;
    private boolean randomInitB;
    private boolean menuOpen;
    private boolean saved;
    private boolean confirmed;
    private boolean finished;
    private long startTime;
    private long pauseTime;
    private Font font;
    private int offsetY;
    private int currentSpeed;
    private int currentSpeed2;
    private int panelHeight;
    private int screenWidth;
    private int screenHeight;
    private int cursorIndex;
    private int cursorIndex4;
    private int coinsAbsoluteX;
    private int topMen;
    private int btmMenu;
    private int currentIngre;
    private int Step4;
    private int dishCount;
    private String copyright;
    private String copyrightMIDP2;
    private int aniStep1;
    private byte menuHeight;
    private int aniStep2;
    private int aniStep3;
    private int customerTimers[];
    private int cursorIndex2;
    private int rankIndex;
    private int time1;
    private int currentRank;
    private int cursorIndex3;
    private int cursorIndex1;
    private int comsum;
    private int customerStates[];
    private int money2;
    private boolean comboActive;
    private int comboCount;
    private int rankTable[][];
    private Image staffImages[];
    private int spawnPoints[][];
    private String hireLabels[];
    private String staffTexts[][];
    private int lineHeight;
    private int charWidth2;
    private int staffIds[];
    private int hireIndex;
    private boolean hireConfirm;
    private int scrollOffset;
    private int canvasWidth;
    private int canvasHeight;
    private boolean staffHired;
    private boolean quizAnswered;
    private int answerIndex;
    private int score;
    private int round;
    private int maxRound;
    private int tipTotal;

    public GameCanvas(mainMIDlet midlet) {
        // Ten rows, one per dishst entry and matching dishCount; each row holds three ints and
        // starts with 0.
        this.ingres = new int[][]{{0, 2228232, 2}, {0, 1114120, 2}, {0, 524840, 3}, {0, 262410, 3},
                {0, 2097421, 4}, {0, 2099214, 5}, {0, 1377032, 6}, {0, 2294798, 9},
                {0, 1052683, 14}, {0, 3219470, 15}};
        // Six names, the same length as ingres1, so keep the two in step when adding or removing
        // one.
        this.ingresName = new String[]{"\u8611\u83c7", "\u9752\u6912", "\u8c46\u8150", "\u756a\u8304", "\u9752\u83dc", "\u571f\u8c46"};
        // Ten entries: the first six are single characters, the last four are full sentences.
        this.tip = new String[]{"\u9178", "\u8fa3", "\u817b", "\u54b8", "\u9c9c", "\u751c",
                "\u54c7\uff0c\u5473\u9053\u597d\u6781\u4e86\uff01", "\u4e0d\u9519\uff0c\u624b\u827a\u4e0d\u9519\uff01",
                "\u5567\u5567\uff0c\u53e3\u5473\u4e00\u822c~", "\u54ce\uff0c\u5c06\u5c31\u7740\u5403\u5427\uff01"};
        this.Step4 = 6;
        this.dishCount = 10;
        // Seven labels, indexed by position, so reordering them changes what is shown.
        this.hireLabels = new String[]{"\u59d3\u540d\uff1a", "\u7279\u957f\uff1a", "\u6bcf\u5929\u85aa\u6c34\uff1a",
                "\u9700\u8981\u53eb\u5979\u6765\u9762\u8bd5\u5417\uff1f", "\u5f55\u53d6\u5979\u5417\uff1f",
                "\u786e\u5b9a", "\u4e0d"};
        // Four rows, one per staffIds entry; each row has exactly 22 strings, with the A:, B: and
        // C: choices at indices 7 to 9.
        this.staffTexts = new String[][]{{"\u7d2b\u4e9a", "\u53ef\u7231\u7684\u5916\u8868", "\u5b89\u629a\u5ba2\u4eba\u60c5\u7eea",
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
        // Four ids, one per staffTexts row and in the same order.
        this.staffIds = new int[]{12, 13, 14, 15};
        this.scrollOffset = 0;
        // The size is fixed at 240x320 rather than read from getWidth()/getHeight(), so the buffer
        // and all layout assume that screen.
        this.canvasWidth = 240;
        this.canvasHeight = 320;
        setFullScreenMode(true);
        this.isRunning = true;
        this.midlet = midlet;
        this.screenWidth = 240;
        this.screenHeight = 320;
        // The object is built and not kept.
        new Bounds(0, 0, this.canvasWidth, this.canvasHeight);
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Taken from the same font used for drawing, so line spacing matches the text on screen.
        this.lineHeight = this.font.getHeight();
        // Width of a single sample character in that font, measured once here rather than on each
        // draw.
        this.charWidth2 = this.font.stringWidth("\u662f");

        // Slots are addressed by fixed index (83 and 132 below), so any index used must stay below
        // 140.
        this.images = new Image[140];
        this.staffImages = new Image[11];
        this.ETimages = new Image[17];
        this.ESImages = new Image[18];
        this.cook = new Image[12];
        // Uses screenWidth and screenHeight, so those must be assigned before this line; zero or
        // negative sizes make createImage throw.
        this.imgBG = Image.createImage(this.screenWidth, this.screenHeight);
        // Graphics for the buffer image; drawing through g2 lands in imgBG, not on the display.
        this.g2 = this.imgBG.getGraphics();
        this.index = new int[4];
        this.customerTimers = new int[4];
        this.tableServed = new boolean[4];
        this.customerStates = new int[4];
        // Three rows of 16 ints, all starting at 0.
        this.rankTable = new int[3][16];
        // Seven x,y pixel positions, all inside the 240x320 canvas.
        this.spawnPoints = new int[][]{{130, 129}, {75, 183}, {195, 183}, {195, 238}, {25, 183}, {145, 183}, {145, 238}};
        this.curDishes = new int[4];
        // Java zero-fills these arrays, so every slot starts at 0 or false until initGame() or
        // later code sets it.
        this.codeBytes = new byte[3];
        this.command = new int[4];
        this.mapNode = new int[2];
        this.ingres1 = new int[6];
        this.copyright = null;
        this.copyrightMIDP2 = null;

        // Runs before the images load and before the thread starts, so whatever it sets is already
        // in place when run() first executes.
        initGame();
        this.loading = true;
        // If a load throws, the catch only prints the trace and construction goes on, so
        // images[83] or images[132] can remain null. If the first load fails, the later ones are
        // not attempted.
        try {
            this.images[83] = Image.createImage("/images/GgameLogo.png");
            this.images[132] = Image.createImage("/images/Ghand.png");
            ChangeButtonAssets.loadChangeButton();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Set before start() so the thread sees this state on its first pass.
        this.mGameState = 1;
        // Started last: Thread.start() makes every field written above visible to run(), while
        // anything assigned after this line would race with the running thread.
        this.thread = new Thread(this);
        this.thread.start();
    }
}
