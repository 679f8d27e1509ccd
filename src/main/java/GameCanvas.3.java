import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * This field is static, so the help page index in state 22 is shared by every canvas and
	 * persists while the class stays loaded.
	 */
	private static int instanceCount = 0;
	private byte keyAction = -1;
	private mainMIDlet midlet;
	private boolean running;
	private Thread gameThread;
	private boolean paused = false;
	private int frameDelay = 10;
	private byte state;
	private byte lastState;
	private Image[] images;
	private Image[] employeeImages;
	private int[] spriteFrames;
	private Image cursorImage;
	private Image cursorImage2;
	private Image[] ingredientImages;
	private Image askImage;
	private Image arrowImage;
	private int frameCounter = 0;
	private Image hireBackground;
	private Image iconC;
	private int health;
	private Image[] billImages;
	private boolean soundOn;
	private int activeGuestSlot;
	private int[] dishIds;
	private byte[] codeBytes;
	private int[] stationFlags;
	private int[] cookStations;
	private int activeSlot;
	private boolean confirmFlag;
	private boolean[] choiceLocked;
	private boolean inputEnabled;
	private boolean animDone;
	private boolean blinkPhase;
	private boolean leftHeld;
	private boolean animating;
	private boolean atHome;
	private boolean bonusAwarded;
	private boolean gameOver2;
	private boolean bonusPending;
	private boolean cookFailed;
	private Font font;
	private int elapsedSeconds;
	private int currentSpeed;
	private int screenWidth;
	private int screenHeight;
	private int posX;
	private int posY;
	private int cellW;
	private int cellH;
	private int animTimer;
	private int highlightY;
	private String dialogTitle;
	private String dialogButton;
	private int animFrame;
	private byte menuIndex;
	private int bestCombo;
	private int chefFrame;
	private int cookCursor;
	private int cookedDish;
	private int[][] customerData;
	private Image[] faceImages;
	private int[][] spawnPoints;
	private String[][] customerNames;
	private int lineHeight;
	private int charWidth2;
	private int[] comboTiers;
	private int animTick;
	private int lastCode;
	private int blinkA;
	private int blinkB;
	private int blinkC;

	// Draws the screen for the current state.
	private void renderScreen(Graphics graphics) {
		// Every state but 10 starts from a white screen. State 10 fills the whole screen itself,
		// so it skips this clear.
		if (this.state != 10) {
			graphics.setColor(0xFFFFFF);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
		}
		switch (this.state) {
		case 0:
			graphics.setColor(4, 44, 195);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(0xFFFFFF);
			System.out.println(454545);
			// Text is centred by multiplying charWidth2 by a hand-counted character count, so that
			// count must be updated whenever a string changes.
			graphics.drawString("游戏中断，如果您在打电", (this.screenWidth - this.charWidth2 * 11) / 2, this.screenHeight / 2 - this.lineHeight, 0);
			graphics.drawString("话请在挂断后返回游戏。", (this.screenWidth - this.charWidth2 * 10) / 2, this.screenHeight / 2 + this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("继续", 1, this.screenHeight - this.lineHeight - 2, 0);
			break;
		case 1:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x0053], (this.screenWidth - this.images[0x0053].getWidth()) / 2, (this.screenHeight - this.images[0x0053].getHeight()) / 2, 0);
			// Anchor 0x3 is HCENTER|VCENTER, which puts the image's centre on the screen centre.
			graphics.drawImage(this.images[132], this.screenWidth / 2, this.screenHeight / 2, 0x3);
			break;
		case 2: {
			graphics.drawImage(this.images[0x56], 0, 0, 0);
			drawTiledBorder(graphics, 0x0F, 0x0C, 0x06, 0x09, this.images[0x51], this.images[0x52], 0x1E);
			// All six items are positioned by the width of images[120], so they share one left
			// edge and step 40 pixels down from y 45.
			graphics.drawImage(this.images[120], (this.screenWidth - this.images[120].getWidth()) / 2, 45, 0);
			graphics.drawImage(this.images[129], (this.screenWidth - this.images[120].getWidth()) / 2, 85, 0);
			graphics.drawImage(this.images[122], (this.screenWidth - this.images[120].getWidth()) / 2, 125, 0);
			graphics.drawImage(this.images[121], (this.screenWidth - this.images[120].getWidth()) / 2, 165, 0);
			graphics.drawImage(this.images[123], (this.screenWidth - this.images[120].getWidth()) / 2, 205, 0);
			graphics.drawImage(this.images[0x7C], (this.screenWidth - this.images[120].getWidth()) / 2, 245, 0);
			// Each arrow y equals its item's y, so the arrow lines up with the selected row.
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
			// The right soft-key label ends one pixel inside the right edge, sized for two
			// characters.
			graphics.drawString("退出", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 3: {
			// top centres a block of five line heights.
			int top = (this.screenHeight - (this.lineHeight * 5)) / 2;
			graphics.drawImage(this.hireBackground, 0, 0, 0);
			drawTiledBorder(graphics, 0x0F, 0x2F, 0x06, 0x06, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("小店新开张", (this.screenWidth - this.charWidth2 * 5) / 2, top + this.lineHeight, 0);
			graphics.drawString("需要聘请一位", (this.screenWidth - this.charWidth2 * 6) / 2, top + (this.lineHeight << 1), 0);
			graphics.drawString("员工来负责", (this.screenWidth - this.charWidth2 * 5) / 2, top + this.lineHeight * 3, 0);
			graphics.drawString("小店的经营", (this.screenWidth - this.charWidth2 * 5) / 2, top + (this.lineHeight << 2), 0);
			graphics.setColor(0xB4, 0xA0, 0xFA);
			graphics.drawLine(0, 0, this.screenWidth, 0);
			graphics.drawLine(0, 0, 0, this.screenHeight);
			// The lower border lines sit at fixed rows 298 and 300, whatever the screen height is.
			graphics.drawLine(0, 300, this.screenWidth, 300);
			graphics.setColor(75, 75, 150);
			graphics.drawLine(this.screenWidth - 1, 0, this.screenWidth - 1, this.screenHeight);
			graphics.drawLine(0, 298, this.screenWidth, 298);
			graphics.drawLine(0, this.screenHeight - 2, this.screenWidth - 2, this.screenHeight - 2);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 4:
			break;
		case 5:
			// While inputEnabled is true this state draws nothing over the white clear.
			if (!this.inputEnabled) {
				if (this.choiceLocked[this.bestCombo]) {
					drawCancelConfirmBar(graphics);
					drawEmployeeDetails(graphics);
					// The state changes inside paint, so later frames render through case 52,
					// which draws the same two layers.
					this.state = 52;
					break;
				}
				drawCancelConfirmBar(graphics);
				drawEmployeeInfo(graphics);
				break;
			}
			break;
		case 6:
			drawMainMenu(graphics);
			// Draw order is stacking order. Towers go under the employee, and tower labels go
			// after the counter so they sit above both.
			for (int i = 0; i < 3; i++) {
				drawTower(i, graphics);
			}
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.posX, this.posY, 0);
			if (this.atHome) {
				graphics.drawImage(this.faceImages[0], this.posX - 30, this.posY - 27, 0);
			}
			if (this.bonusAwarded) {
				graphics.drawImage(this.faceImages[9], this.posX - 30, this.posY - 27, 0);
			}
			drawServiceCounter(graphics);
			for (int i = 0; i < 3; i++) {
				drawTowerLabel(i, graphics);
			}
			// When any of stationFlags 1 to 3 is nonzero, face 2 and the cursor are drawn over the
			// employee. This happens after the counter, so they stay on top.
			if (this.stationFlags[1] != 0 || this.stationFlags[2] != 0 || this.stationFlags[3] != 0) {
				graphics.drawImage(this.faceImages[2], this.posX - 30, this.posY - 27, 0);
				graphics.drawImage(this.cursorImage, this.posX - 25, this.posY - 19, 0);
			}
			drawHud(graphics);
			if (this.bonusPending) {
				// activeGuestSlot selects a row of spawnPoints, where column 0 is x and column 1
				// is y.
				graphics.drawImage(this.cursorImage2, this.spawnPoints[this.activeGuestSlot][0] + 5, this.spawnPoints[this.activeGuestSlot][1] + 10, 0);
			}
			// The closing banner shows only below zero. A health of exactly zero keeps the normal
			// scene.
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
				// the day label blinks. currentSpeed supplies the day number.
				graphics.drawString(new StringBuffer("第 ").append(this.currentSpeed).append(" 天……").toString(), (this.screenWidth - this.charWidth2 * 5) / 2, (this.screenHeight - this.lineHeight) / 2, 0);
				this.animDone = false;
			} else {
				this.animDone = true;
			}
			break;
		case 9:
			graphics.drawImage(this.iconC, 0, 0, 0);
			// The bar's start index is 100 minus the share of time left, where time left is column
			// 10 minus elapsedSeconds plus column 0. With column 10 = 40, column 0 = 10 and
			// elapsedSeconds = 30, 20 is left, so i starts at 50 and 50 one-pixel steps are drawn
			// from x 115. At full time the bar has 100 steps, and at zero or negative time it has
			// none. Column 10 must be nonzero or the division throws.
			for (int i = 100 - 100 * (this.customerData[this.cookedDish][10] - this.elapsedSeconds + this.customerData[this.cookedDish][0]) / this.customerData[this.cookedDish][10]; i < 100; i++) {
				graphics.drawImage(this.images[74], i + 65, 265, 0);
			}
			drawTiledBorder(graphics, -2, 4, 7, 9, this.images[0x51], this.images[0x52], 0x1E);
			graphics.drawImage(this.images[46], 65, 162, 0);
			graphics.drawImage(this.images[52], 36, 195, 0);
			graphics.drawImage(this.images[53], 180, 195, 0);
			graphics.drawImage(this.images[69], 45, 202, 0);
			graphics.drawImage(this.images[71], 189, 202, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			for (int i = 0; i < 3; i++) {
				// cookCursor is the base image index of six dishes. The top row uses cookCursor to
				// +2 and the bottom row +3 to +5, so cookCursor + 5 must stay inside images.
				graphics.drawImage(this.images[this.cookCursor + i], 27 + (i * 66), 50, 0);
				graphics.drawImage(this.images[0x3F + i], 51 + (i * 66), 86, 0);
			}
			for (int i = 0; i < 3; i++) {
				graphics.drawImage(this.images[this.cookCursor + 3 + i], 27 + (i * 66), 100, 0);
				graphics.drawImage(this.images[0x42 + i], 51 + (i * 66), 136, 0);
			}
			for (int i = 0; i <= 5; i++) {
				// codeBytes[0..2] are bit masks, and bits 0 to 5 each add one ingredient layer.
				// Byte 2 uses ingredientImages 12 to 17, byte 1 uses 6 to 11 and byte 0 uses 0 to
				// 5. Byte 2 is drawn first, so byte 0 ends up on top. Each bit index shifts its
				// layer by one pixel sideways and two down.
				if ((this.codeBytes[2] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[12 + i], 84 + i - 5, (189 + (i << 1)) - 6, 0);
				}
			}
			for (int i = 0; i <= 5; i++) {
				if ((this.codeBytes[1] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[6 + i], 102 - i - 5, (189 + (i << 1)) - 6, 0);
				}
			}
			for (int i = 0; i <= 5; i++) {
				if ((this.codeBytes[0] & 1 << i) != 0) {
					graphics.drawImage(this.ingredientImages[i], 89 + i, 203 + i - 2, 0);
				}
			}
			// activeSlot must be 0 or 1. The dish shown belongs to the other slot's table in
			// cookStations.
			graphics.drawString(new StringBuffer("第").append(this.cookStations[1 - this.activeSlot]).append("桌点的菜").toString(), 33, 34, 0);
			if (this.cookFailed) {
				System.out.println(1);
				graphics.drawString("菜数量不够了！", (this.screenWidth - this.charWidth2 * 7) / 2, 162, 0);
			}
			break;
		case 10: {
			try {
				// Frames 12 to 15 load on the first loading-screen paint. A failed load is
				// swallowed and leaves that slot null, and a later drawImage from a null slot
				// throws in MIDP.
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
			// The bar is 144 pixels wide from x 48. The sprite moves 3 pixels per frameCounter
			// step, so frameCounter 0 to 48 spans the bar (48 * 3 = 144).
			graphics.fillRect(48, 185, 48 * 3, 3);
			graphics.drawString(s, (this.screenWidth - this.font.stringWidth(s)) / 2, 190, 0);
			// This screen maps animFrame through comboTiers, not spriteFrames, to pick the
			// employee frame.
			graphics.drawImage(this.employeeImages[this.comboTiers[this.animFrame]], 48 + (this.frameCounter * 3), 137, 0);
			break;
		}
		case 11:
			graphics.drawImage(this.images[0x005B], 0, 0, 0);
			break;
		case 21:
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			drawTiledBorder(graphics, 0x00, 0x14, 0x07, 0x07, this.images[0x51], this.images[0x52], 0x1E);
			graphics.drawImage(this.images[0x007E], (this.screenWidth - this.images[0x007E].getWidth()) / 2, 72, 0);
			graphics.drawImage(this.images[0x007D], (this.screenWidth - this.images[0x007D].getWidth()) / 2, 122, 0);
			graphics.drawImage(this.images[0x007F], (this.screenWidth - this.images[0x007F].getWidth()) / 2, 172, 0);
			// Precedence makes this ((0 + menuIndex) == 0) ? -10 : -3. The arrow sits at x -10 on
			// the first item and -3 on the others. Its y steps 50 per item, 5 pixels above the
			// item rows at 72, 122 and 172.
			graphics.drawImage(this.arrowImage, 0 + this.menuIndex == 0 ? -10 : -3, 67 + (this.menuIndex * 50), 0);
			graphics.setColor(0x000000);
			graphics.drawString("返回", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 22: {
			int introLeft = (this.screenWidth - this.charWidth2 * 10) / 2;
			int rulesLeft = (this.screenWidth - this.charWidth2 * 12) / 2;
			int introTop = (this.screenHeight - (this.lineHeight * 10)) / 2;
			int rulesTop = (this.screenHeight - (this.lineHeight * 12)) / 2;
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			// instanceCount is the help page, 0 to 5. Any other value draws only the page counter
			// and the back label.
			if (instanceCount == 0) {
				graphics.drawString("游戏介绍", (this.screenWidth - (this.charWidth2 << 2)) / 2, introTop - this.lineHeight, 0);
				graphics.drawString("您的餐厅开张啦，", introLeft, introTop + this.lineHeight, 0);
				graphics.drawString("现紧急招募服务生。", introLeft, introTop + (this.lineHeight << 1), 0);
				graphics.drawString("还不赶快行动？", introLeft, introTop + this.lineHeight * 3, 0);
				graphics.drawString("上菜动作要快哦，", introLeft, introTop + (this.lineHeight << 2), 0);
				graphics.drawString("惹恼了顾客就不好啦。", introLeft, introTop + this.lineHeight * 5, 0);
				graphics.drawString("比比看，", introLeft, introTop + this.lineHeight * 6, 0);
				graphics.drawString("谁是赚钱最多的小老板。", introLeft, introTop + this.lineHeight * 7, 0);
			} else if (instanceCount == 1) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth2 << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("1、用方向键移动选择框至", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("游戏画面下方店门图标打开", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("大门，并按5键在门口接待", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("顾客，看见顾客按下5键将", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("顾客欢迎进店中（注意哦一", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("定要在顾客的心消失之前把", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("客人领到座位上，不然客人", rulesLeft, rulesTop + this.lineHeight * 7, 0);
				graphics.drawString("会跑掉的）；", rulesLeft, rulesTop + (this.lineHeight << 3), 0);
			} else if (instanceCount == 2) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth2 << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("2、根据餐桌号码点击相应", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("数字键两次，将客人领到座", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("位上，并点菜；", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("3、根据客人点的菜谱，", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("按*键返回厨房，再按*键", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("开始做菜（做菜时忘记放调", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("料的话，收入可能会变少哦）", rulesLeft, rulesTop + this.lineHeight * 7, 0);
			} else if (instanceCount == 3) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth2 << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("4、进入做菜界面，点击菜", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("上的数字选择相应的菜，", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("选择完毕按确定键开始做", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("菜，菜做好后按确定键返回", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("餐厅；", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("5、顾客点的菜准备好后，", rulesLeft, rulesTop + this.lineHeight * 6, 0);
				graphics.drawString("按顾客桌号，移动到相应的", rulesLeft, rulesTop + this.lineHeight * 7, 0);
				graphics.drawString("桌号前，再按桌号给客人上", rulesLeft, rulesTop + (this.lineHeight << 3), 0);
				graphics.drawString("菜；", rulesLeft, rulesTop + this.lineHeight * 9, 0);
			} else if (instanceCount == 4) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth2 << 2)) / 2, rulesTop - this.lineHeight, 0);
				graphics.drawString("6、当客人头上出现$标志", rulesLeft, rulesTop + this.lineHeight, 0);
				graphics.drawString("时，再按桌号结账离开。", rulesLeft, rulesTop + (this.lineHeight << 1), 0);
				graphics.drawString("7、接待过程中，当客人头", rulesLeft, rulesTop + this.lineHeight * 3, 0);
				graphics.drawString("上的心消失后，客人就会", rulesLeft, rulesTop + (this.lineHeight << 2), 0);
				graphics.drawString("跑掉，从而损失了人力和", rulesLeft, rulesTop + this.lineHeight * 5, 0);
				graphics.drawString("物力。", rulesLeft, rulesTop + this.lineHeight * 6, 0);
			} else if (instanceCount == 5) {
				graphics.drawString("游戏玩法", (this.screenWidth - (this.charWidth2 << 2)) / 2, rulesTop - this.lineHeight, 0);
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
			// The page counter shows instanceCount + 1 out of six.
			graphics.drawString("第" + (instanceCount + 1) + "/6页", (this.screenWidth - this.charWidth2 * 3) / 2, this.screenHeight - (this.lineHeight << 1), 0);
			graphics.drawString("返回", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 23: {
			int top = (this.screenHeight - (this.lineHeight << 2)) / 2;
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("游戏设定", (this.screenWidth - (this.charWidth2 << 2)) / 2, top - this.lineHeight, 0);
			graphics.drawString("音乐  " + (this.soundOn ? "开" : "关"), (this.screenWidth - (this.charWidth2 << 2)) / 2, top + this.lineHeight, 0);
			graphics.drawString("按方向键调整音乐", (this.screenWidth - (this.charWidth2 << 3)) / 2, top + (this.lineHeight << 1), 0);
			graphics.drawString("开或关", (this.screenWidth - this.charWidth2 * 3) / 2, top + this.lineHeight * 3, 0);
			graphics.drawString("返回", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		case 24:
			graphics.drawImage(this.images[0x0056], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			// Every credit line is left-aligned by the width of the same reference string, so they
			// share one left edge. Rows run from 120 above to 100 below the vertical centre in
			// 20-pixel steps.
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
			graphics.drawString("返回", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 25:
			graphics.drawImage(this.images[0x005C], 0, 0, 0);
			break;
		case 26:
			graphics.drawImage(this.images[0x0082], 0, 0, 0);
			graphics.setColor(0xFFFFFF);
			// Anchor 0x11 is HCENTER|TOP, so x is the text's centre.
			graphics.drawString("确认退出", this.screenWidth / 2, this.screenHeight / 2, 0x11);
			graphics.setColor(0xFF0000);
			graphics.drawString("是", 1, this.screenHeight - this.lineHeight, 0);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("否", (this.screenWidth - this.charWidth2) - 1, this.screenHeight - this.lineHeight, 0);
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
			graphics.drawString("退出", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 31:
			drawTileFloor(graphics);
			for (int i = 0; i < 6; i++) {
				// Images 17 to 22 are laid out as two rows of three, 54 pixels apart, at y 49 and
				// 194.
				graphics.drawImage(this.images[17 + i], 39 + (54 * (i % 3)), i < 3 ? 49 : 194, 0);
			}
			// In this state the employee is drawn at cellW and cellH as they currently stand.
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.cellW, this.cellH, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 32:
			drawTileFloor(graphics);
			// These are reset on every paint, so the employee always stands at 50,124 in this
			// state whatever state 31 left in cellW and cellH.
			this.cellW = 50;
			this.cellH = 124;
			// Once animDone is set, each paint alternates between a 3x3 grid of 16-pixel tiles at
			// 124,124 and the chef image, which gives a blink. blinkPhase only toggles while
			// animDone holds.
			if (this.animDone) {
				if (!this.blinkPhase) {
					for (int column = 0; column < 3; column++) {
						for (int row = 0; row < 3; row++) {
							graphics.drawImage(this.images[78], 124 + (column << 4), 124 + (row << 4), 0);
						}
					}
				} else {
					// chefFrame is an offset from image 17, which limits it to that six-image
					// block.
					graphics.drawImage(this.images[17 + this.chefFrame], 135, 124, 0);
				}
				this.blinkPhase = !this.blinkPhase;
			} else {
				graphics.drawImage(this.images[17 + this.chefFrame], 135, 124, 0);
			}
			if (this.animating) {
				graphics.drawImage(this.images[79], this.animTimer, this.highlightY, 0);
			}
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.cellW, this.cellH, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 33:
			drawTileFloor(graphics);
			this.cellW = 50;
			this.cellH = 124;
			graphics.drawImage(this.images[17 + this.chefFrame], 135, 124, 0);
			if (this.dialogButton != null) {
				drawShadowedLabels(graphics, 220, 48, this.dialogTitle, this.dialogButton);
			}
			graphics.drawImage(this.employeeImages[this.spriteFrames[this.animFrame]], this.cellW, this.cellH, 0);
			graphics.setColor(0x000000);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 51:
			drawCancelConfirmBar(graphics);
			drawEmployeeSkills(graphics);
			break;
		case 52:
			drawCancelConfirmBar(graphics);
			drawEmployeeDetails(graphics);
			break;
		case 71:
			if (this.gameOver2) {
				drawMainMenu(graphics);
				drawServiceCounter(graphics);
				drawHud(graphics);
				graphics.drawImage(this.images[8], 10, 146, 0);
				drawShadowedLabels(graphics, 220, 48, "打 打劫!", "交50块");
				graphics.drawImage(this.images[51], 0, 244, 0);
				break;
			}
			break;
		case 72:
			break;
		case 73:
			drawMainMenu(graphics);
			drawServiceCounter(graphics);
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
				// The arrow image is loaded the first time the choice box opens. If loading fails
				// the slot stays null.
				if (this.images[0x34] == null) {
					try {
						this.images[0x34] = Image.createImage("/images/left.png");
					} catch (Exception e) {
					}
				}
				// The arrow steps 15 pixels per menuIndex, matching the three option lines at 80,
				// 95 and 110.
				graphics.drawImage(this.images[0x34], 140, 71 + (this.menuIndex * 15) + 3, 0);
				break;
			}
			break;
		case 74: {
			graphics.setColor(37, 132, 30);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.setColor(0xFFFFFF);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			int tierLo = 0;
			int tierHi = 0;
			if (this.confirmFlag) {
				// The text block is centred on ten line heights.
				int top = (this.screenHeight - (this.lineHeight * 0x0A)) / 2;
				int left = (this.screenWidth - this.charWidth2 * 9) / 2;
				// tierLo is always 0 here, so the first name in the customerNames row for
				// bestCombo is shown.
				graphics.drawString(new StringBuffer(String.valueOf(this.customerNames[this.bestCombo][tierLo])).append("冲出小店").toString(), left, top, 0);
				graphics.drawString("穿过人群抱住老太太", left, top + this.lineHeight, 0);
				graphics.drawString("老太太:“小姑娘,你", left, top + (this.lineHeight << 1), 0);
				graphics.drawString("对我真好,我把唯一", left, top + this.lineHeight * 3, 0);
				graphics.drawString("珍贵的东西给你……”", left, top + (this.lineHeight << 2), 0);
				graphics.drawString(new StringBuffer(String.valueOf(this.customerNames[this.bestCombo][tierLo])).append("从老太太手里").toString(), left, top + this.lineHeight * 5, 0);
				graphics.drawString("接过一个纸包,里面", left, top + this.lineHeight * 6, 0);
				graphics.drawString("原来是一个断成3段", left, top + this.lineHeight * 7, 0);
				graphics.drawString("的玉手镯", left, top + (this.lineHeight << 3), 0);
				break;
			} else {
				int top = (this.screenHeight - (this.lineHeight * 9)) / 2;
				int left = (this.screenWidth - this.charWidth2 * 9) / 2;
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
		case 99:
			graphics.drawImage(this.iconC, 0, 0, 0);
			drawTiledBorder(graphics, 0, 34, 7, 6, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0x000000);
			graphics.drawString(new StringBuffer("第").append(this.cookStations[1 - this.activeSlot]).append("桌点的菜").toString(), 20, 10, 0);
			if (this.dialogButton != null) {
				// findQuestName is called once for the text and again to measure it for centring.
				graphics.drawString(findQuestName(this.stationFlags[this.cookStations[1 - this.activeSlot]]), (this.screenWidth - this.font.stringWidth(findQuestName(this.stationFlags[this.cookStations[1 - this.activeSlot]]))) / 2, 96, 0);
			} else {
				graphics.drawString("这菜好象做的", (this.screenWidth - this.charWidth2 * 6) / 2, 96, 0);
				graphics.drawString("不对呀~~~", (this.screenWidth - this.charWidth2 * 6) / 2, 96 + this.lineHeight, 0);
			}
			// The bill frame is drawn first and the dish image from dishIds, indexed by table
			// number, goes over it.
			graphics.drawImage(this.billImages[10], (this.screenWidth - 65) / 2, (this.screenHeight / 2) + 8, 0);
			graphics.drawImage(this.billImages[this.dishIds[this.cookStations[1 - this.activeSlot]]], (this.screenWidth - 65) / 2, ((this.screenHeight / 2) - 8) + 8, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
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
			// lastCode lifts all three logo pieces by the same number of pixels.
			graphics.drawImage(this.images[132], ((this.screenWidth / 2) - this.images[132].getWidth()) - 28, ((this.screenHeight - this.images[132].getHeight()) / 2) - this.lastCode, 0);
			graphics.drawImage(this.images[133], (this.screenWidth / 2) - 22, (((this.screenHeight - this.images[133].getHeight()) / 2) - 4) - this.lastCode, 0);
			graphics.drawImage(this.images[134], ((this.screenWidth / 2) + this.images[134].getWidth()) - 22, (((this.screenHeight - this.images[134].getHeight()) / 2) - 4) - this.lastCode, 0);
			break;
		case 103:
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
			graphics.drawImage(this.images[0x0083], (this.screenWidth - this.images[0x0083].getWidth()) / 2, (this.screenHeight - this.images[0x0083].getHeight()) / 2, 0);
			// Timeline for this state, keyed on animTick. From 21 to 60 the left piece flickers,
			// up to 60 the middle one flickers, and from 21 to 80 the right one flickers. After
			// 60, 80 and 100 the middle, left and right final images slide in.
			if (this.animTick > 0x14 && this.animTick <= 0x3C) {
				// The flicker frame is picked by divisibility by 3, then 5, then 7, so tick 15
				// shows image 0x88 and tick 10 shows 0x87. Ticks divisible by none of them draw
				// nothing, which makes the piece flicker.
				if (this.animTick % 3 == 0) {
					graphics.drawImage(this.images[0x0088], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, (this.screenHeight / 2) - 2, 0x3);
				} else if (this.animTick % 5 == 0) {
					graphics.drawImage(this.images[0x0087], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, this.screenHeight / 2, 0x3);
				} else if (this.animTick % 7 == 0) {
					graphics.drawImage(this.images[0x0089], (this.screenWidth / 2) - this.images[0x0087].getWidth() - 5, (this.screenHeight / 2) - 2, 0x3);
				}
			}
			if (this.animTick > 0x50) {
				graphics.drawImage(this.images[0x008A], ((this.screenWidth / 2) - this.images[0x0086].getWidth()) - 4, (this.screenHeight / 2) + this.blinkA, 0x3);
				// The slide offset drops 5 pixels per paint and is clamped at 0, so the slide
				// speed follows the repaint rate, not wall time.
				this.blinkA -= 5;
				if (this.blinkA <= 0) {
					this.blinkA = 0;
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
				graphics.drawImage(this.images[132], this.screenWidth / 2, (this.screenHeight / 2) + this.blinkB, 0x3);
				this.blinkB -= 5;
				if (this.blinkB <= 0) {
					this.blinkB = 0;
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
				graphics.drawImage(this.images[0x008B], (this.screenWidth / 2) + this.images[0x0088].getWidth() + 4, (this.screenHeight / 2) + this.blinkC, 0x3);
				this.blinkC -= 5;
				if (this.blinkC <= 0) {
					this.blinkC = 0;
					break;
				}
			}
			break;
		case 110:
			drawMainMenu(graphics);
			if (this.leftHeld) {
				// Only row 0 of customerData is used here. Column 2 is the image index, columns 3
				// and 4 the position, and column 11 the face index. Everything is shifted down 6
				// pixels to match the employee.
				graphics.drawImage(this.images[this.customerData[0][2]], this.customerData[0][3], this.customerData[0][4] + 6, 0);
			}
			// Here animFrame indexes employeeImages directly, without the spriteFrames mapping
			// used in states 6, 31, 32 and 33.
			graphics.drawImage(this.employeeImages[this.animFrame], this.posX, this.posY + 6, 0);
			if (this.leftHeld) {
				graphics.drawImage(this.faceImages[this.customerData[0][11]], this.customerData[0][3] - 20, (this.customerData[0][4] - 18) + 6, 0);
			}
			// Face 2 also gets the cursor overlay, the same pairing used over the employee in
			// state 6.
			if (this.leftHeld && this.customerData[0][11] == 2) {
				graphics.drawImage(this.cursorImage, this.customerData[0][3] - 17, (this.customerData[0][4] - 15) + 6, 0);
			}
			drawServiceCounter(graphics);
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
			graphics.drawString("返回", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			break;
		case 120: {
			graphics.drawImage(this.hireBackground, 0, 0, 0);
			drawTiledBorder(graphics, 0x0F, 0x2F, 0x06, 0x06, this.images[0x51], this.images[0x52], 0x1E);
			graphics.setColor(0xFFFFFF);
			// menuIndex 1 and 2 select the message. Other values draw only the frame and the soft
			// keys.
			if (this.menuIndex == 1) {
				int top = (this.screenHeight - (this.lineHeight * 5)) / 2;
				graphics.drawString("你还没有聘用", (this.screenWidth - this.charWidth2 * 6) / 2, top - this.lineHeight, 0);
				graphics.drawString("员工", (this.screenWidth - (this.charWidth2 << 1)) / 2, top, 0);
				graphics.drawString("按确定开始面", (this.screenWidth - this.charWidth2 * 6) / 2, top + (this.lineHeight << 1), 0);
				graphics.drawString("试或返回选择", (this.screenWidth - this.charWidth2 * 6) / 2, top + this.lineHeight * 3, 0);
				graphics.drawString("读取进度", (this.screenWidth - (this.charWidth2 << 2)) / 2, top + (this.lineHeight << 2), 0);
			} else if (this.menuIndex == 2) {
				int top = (this.screenHeight - (this.lineHeight << 2)) / 2;
				graphics.drawString("你还没有保存", (this.screenWidth - this.charWidth2 * 6) / 2, top, 0);
				graphics.drawString("过进度", (this.screenWidth - this.charWidth2 * 3) / 2, top + this.lineHeight, 0);
				graphics.drawString("按确定开始新", (this.screenWidth - this.charWidth2 * 6) / 2, top + (this.lineHeight << 1), 0);
				graphics.drawString("游戏", (this.screenWidth - (this.charWidth2 << 1)) / 2, top + this.lineHeight * 3, 0);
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
			graphics.drawString("取消", this.screenWidth - (this.charWidth2 << 1) - 1, this.screenHeight - this.lineHeight, 0);
			graphics.drawString("确定", 1, this.screenHeight - this.lineHeight, 0);
			break;
		}
		default:
			break;
		}
	}

}
