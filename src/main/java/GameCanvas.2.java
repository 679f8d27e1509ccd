import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private mainMIDlet midlet;
    private byte screenIndex;

    // 资源
    private Image background;
    private Image[] images;
    private Image[] employeeImages;
    private int[] spriteFrames;
    private Image logo;
    private Image cursorImage;
    private Image cursorImage2;
    private Image[] ingredientImages;
    private Image askImage;
    private Image arrowImage;
    private Graphics backGraphics;
    private Image backgroundImage;
    private Image hireBackground;
    private Image iconC;
    private Image[] billImages;
    private Image[] faceImages;

    // 游戏状态
    private int money;
    private byte bonusPercent;
    private int health;
    private int gameSpeed;
    private int currentSpeed;
    private int elapsedSeconds;
    private int gameTime;
    private int gameDuration;
    private int posX;
    private int posY;
    private int cellW;
    private int cellH;
    private boolean animating;
    private boolean active;
    private boolean animDone;
    private boolean blinkPhase;
    private boolean moveDirection;
    private boolean selectedStat;
    private boolean fightActive;
    private boolean atHome;
    private boolean gameOver;
    private int cookedDish;
    private int baseValue;

    private int anim;
    private byte menuIndex;
    private int comboCount;
    private int bestCombo;

    // 店员状态
    private int[] employeeLevels;
    private boolean[] employeeMsgState;
    private int actionCode;
    private int dishCategory;
    // 菜单
    private String dialogTitle;
    private String dialogButton;

    private int[] ingredientCounts;

    private boolean confirmFlag;
    private boolean inputEnabled;
    private boolean busy;
    private int[][] customerData;
    private int[][] dishStates;
    private int[] prices;

    /**
     * The frame is rendered through backGraphics before background is copied to the screen at 0,0.
     * Anchor 0 means top-left. While background is null, only the render call happens and nothing
     * is drawn to g.
     */
    public final void paint(Graphics g) {
        renderScreen(this.backGraphics);
        if (this.background != null) {
            g.drawImage(this.background, 0, 0, 0);
        }
    }

    // loading resources
    private void loadStageImages(int stage) {
        GameCanvas canvas = this;

        for (int i = 0; i < 130; i++) {
            if (canvas.images[i] != null) {
                canvas.images[i] = null;
            }
        }
        for (int i = 0; i < 18; i++) {
            if (canvas.ingredientImages[i] != null) {
                canvas.ingredientImages[i] = null;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (canvas.faceImages[i] != null) {
                canvas.faceImages[i] = null;
            }
        }
        for (int i = 0; i < 17; i++) {
            if (canvas.employeeImages[i] != null) {
                canvas.employeeImages[i] = null;
            }
        }
        for (int i = 0; i < 11; i++) {
            if (canvas.billImages[i] != null) {
                canvas.billImages[i] = null;
            }
        }

        canvas.arrowImage = null;
        canvas.logo = null;

        canvas.cursorImage = null;
        canvas.askImage = null;
        canvas.cursorImage2 = null;

        canvas.backgroundImage = null;
        canvas.hireBackground = null;
        canvas.iconC = null;

        // Every old image is dropped before anything new is created, so the previous stage's
        // images can be reclaimed before the next stage's are allocated.
        System.gc();// 清理内存
        // Loads run in order. If one throws, that image and every later one for the stage stay
        // null because they were cleared above, and the method still returns normally.
        try {
            this.backgroundImage = Image.createImage("/images/menubg3.png");
            this.hireBackground = Image.createImage("/images/menubg2.png");
            this.iconC = Image.createImage("/images/menubg4.png");
            // Images shared by every stage are loaded before the stage branch, so any stage value,
            // including one with no branch of its own, still gets these four.
            this.images[86] = Image.createImage("/images/menubg.png");
            // Stage 0 keeps the employee images and food tables in images[] rather than
            // employeeImages[], and returns before any other branch.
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
                // Digit images sit at 62 + digit, so 7 is images[69].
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
                // The third frame of each group of four is the same object as the first. Frames
                // 0-3, 4-7, 8-11 and 12-15 need only three files per group, and [16] stands alone.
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
                this.logo = Image.createImage("/images/mask.png");
                this.cursorImage2 = Image.createImage("/images/notecase.png");
                return;
            }
            // This stage loads no employee images, so after the clearing above, every
            // employeeImages slot is null while it runs.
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
                // Slot i here matches images[i + 17] below. For example, ingredientImages[7] is
                // staple2_1 and images[24] is staple2.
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
                // images[17..22] hold prepare, [23..28] staple and [29..34] seasoning, the same
                // order as ingredientImages[0..17].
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
                // billImages[0..9] hold the ten dishes and [10] holds the plate.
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
            // Stages other than 0, 3, 4 and 5 keep only the shared images loaded above.
            if (stage != 5) {
                return;
            }
            // This stage reloads the prepare images and employee frames but no digit images, so
            // images[62..71] are null here.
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
            this.logo = Image.createImage("/images/mask.png");
            return;
        } catch (Exception e) {
        }
    }

    // reset game state
    private void resetGame() {
        this.menuIndex = 0;
        this.comboCount = 0;
        // confirmFlag starts true, unlike the other flags, which are cleared.
        this.confirmFlag = true;
        // Both dialog strings start null, so no dialog text is set.
        this.dialogTitle = null;
        this.dialogButton = null;

        this.fightActive = false;

        for (int i = 0; i < 4; i++) {
            this.spriteFrames[i] = 0;
            this.employeeLevels[i] = 0;
            this.employeeMsgState[i] = false;
        }

        this.anim = 0;
        this.bestCombo = 0;
        this.actionCode = 0;
        // dishCategory starts at 4 while the other counters start at 0.
        this.dishCategory = 4;
        this.inputEnabled = false;
        this.busy = false;

        this.atHome = false;

        // The first three prices are 30 and the fourth is 50. baseValue is set to the same 30.
        this.prices[0] = 30;
        this.prices[1] = 30;
        this.prices[2] = 30;
        this.prices[3] = 50;
        this.baseValue = 30;

        this.posX = 48;
        this.posY = 243;
        this.cellW = 24;
        this.cellH = 124;

        this.cookedDish = 0;
        this.gameOver = false;
        for (int i = 0; i < 3; i++) {
            // Only columns 0, 10 and 15 of the first three customers are reset. Column 10 starts
            // at 10 and the other columns keep their earlier values.
            this.customerData[i][0] = 0;
            this.customerData[i][10] = 10;
            this.customerData[i][15] = 0;
        }
        // Every dish is cleared first, then the first three are set, so dishStates needs at least
        // 3 rows and every other row starts at 0.
        for (int i = 0; i < this.dishStates.length; i++) {
            this.dishStates[i][0] = 0;
        }
        this.dishStates[0][0] = 1;
        this.dishStates[1][0] = 1;
        this.dishStates[2][0] = 1;
        this.animating = false;
        // Every ingredient starts at 10 whatever the array length.
        for (int i = 0; i < this.ingredientCounts.length; i++) {
            this.ingredientCounts[i] = 10;
        }
        this.moveDirection = false;
        this.selectedStat = false;

        this.active = false;
        this.animDone = false;
        this.blinkPhase = false;
        // A new game starts with 10000 money and 50 health.
        this.money = 10000;
        // bonusPercent is a byte, so 100 fits, but anything above 127 would wrap to a negative
        // value.
        this.bonusPercent = 100;
        this.health = 50;
        this.gameSpeed = 1;
        // Copied after gameSpeed is set, so both start at 1. Setting currentSpeed first would keep
        // the old speed.
        this.currentSpeed = this.gameSpeed;
        // gameTime starts at 11, while gameDuration and elapsedSeconds restart at 0.
        this.gameTime = 11;
        this.gameDuration = 0;
        this.elapsedSeconds = 0;
    }
}
