import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameCanvas extends Canvas implements Runnable {
    private byte keyAction = -1;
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

    //变量
    private int money;
    private int health;
    private int gameSpeed;
    private int coins;
    private int rateB;
    private int food;

    private int dailyWage;

    private int[][] dishData;

    private Player audioPlayer;  //管理音频的
    private boolean soundOn;         //布尔型变量,音频是否开启

    private boolean musicOn2;      //布尔型变量,音频记录
    private byte[] codeBytes;
    private int[] recipeCodes;

    private String[] ingredientNames;    //名字
    private int[] ingredientCounts;    //库存
    private String[] messages;
    private boolean inputEnabled;
    private boolean animDone;
    private boolean blinkPhase;
    private boolean leftHeld;
    private boolean animating;
    private boolean active;
    private boolean busy;
    private boolean firstRun;
    private long startTime;
    private long elapsedSaved;
    private int elapsedSeconds;
    private int currentSpeed;
    private int clock;
    private int charWidth;
    private int cellW;
    private int cellH;
    private String dialogTitle;
    private String dialogButton;
    private byte menuIndex;
    private int comboCount;
    private int chefFrame;
    private int actionCode;
    private int randomChoice;
    private int[][] customerData;
    private Image[] faceImages;
    private int[][] spawnPoints;

    private boolean gameSaved;     // 布尔型变量,是否保存游戏
    private int blinkB;

    protected final void keyRepeated(int keyCode) {
        // Repeated keys count as presses only in state 31.
        if (state == 31)
            keyPressed(keyCode);
    }

    protected final void hideNotify() {
        // The running state and the sound setting are saved before muting. Setting state 0 makes a
        // second hide do nothing until the game resumes.
        if (state != 0) {
            pauseGame();
            soundOn = false;
            state = 0;
        }
    }

    protected final void showNotify() {
    }

    private void initGame() {
        //游戏初始化
        cellW = 24;
        cellH = 124;
        animDone = false;
        blinkPhase = false;
        spriteFrames = new int[]{12, 12, 12, 12};
        animating = false;
        state = 31;
    }

    private void clearInput() {
        busy = false;
        actionCode = 0;
        comboCount = 0;
        codeBytes[0] = 0;
        codeBytes[1] = 0;
        codeBytes[2] = 0;
        animDone = false;
        blinkPhase = false;
    }

    private void updateTimer() {
        elapsedSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        // charWidth holds the second within the current minute (0..59). clock runs from 11 to 20
        // and wraps every ten minutes; 754 seconds gives charWidth 34 and clock 13.
        charWidth = elapsedSeconds % 60;
        System.out.println("minute=" + charWidth);
        clock = 11 + (elapsedSeconds / 60) % 10;

        // currentSpeed goes up by one per step while it is at most 30. Once it reaches 31, every
        // tick takes the win branch and sets state 11.
        if (currentSpeed <= 30) {
            // This fires once elapsedSeconds reaches 600. It then restarts startTime, so the count
            // drops back to 0 and the next step needs another 600 seconds. The state before the
            // switch to state 7 is kept in keyAction.
            if (elapsedSeconds / 600 == 1) {  // 每10分钟速度提升一次
                currentSpeed++;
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
        // This is true only in the second half of the tenth minute of each ten-minute cycle.
        if (clock == 20 && charWidth >= 30) {
            leftHeld = false;
        }
    }

    private void resumeGame() {
        soundOn = musicOn2;
        // startTime 相当于游戏开始的时间戳
        // 每次用 startTime 都是用 当前的 时间戳 - startTime = elaspe * 1000
        startTime = System.currentTimeMillis() - elapsedSaved;
        state = lastState;
    }

    private void pauseGame() {
        musicOn2 = soundOn;
        elapsedSaved = elapsedSeconds * 1000;
        lastState = state;
    }

    private int pickActiveQuest() {
        int i;
        do {
            // i is in 0..7. The loop returns only if some slot from 0 to 7 has dishData[i][0] ==
            // 1, and it spins until one is drawn.
            i = new Random().nextInt() & 7;
        }
        while (dishData[i][0] != 1);
        return i;
    }

    private String pickQuestText(int questFlag, int stage) {
        int roll = (new Random().nextInt() & 0x7fffffff) % 100;
        for (int slot = 0; slot < 10; slot++) {
            // The shifts bind after the addition, so this tests bit questFlag+16 of
            // dishData[slot][1]. The same roll covers every slot, and roll + 30 >= 100 only for
            // rolls 70..99, about 30 percent. The first free slot that matches is marked taken.
            if (dishData[slot][0] == 0 && (1 << questFlag + 16 & dishData[slot][1]) != 0 && roll + 30 >= 100) {
                dishData[slot][0] = 1;
                return dishTexts[slot][0];
            }
        }
        return null;
    }

    private String findQuestName(int key) {
        for (int i = 0; i < 10; i++) {
            // Only the bits above the low 8 are compared, so codes that differ only in the low
            // byte name the same dish.
            if (dishData[i][1] >> 8 == key >> 8) {
                return dishTexts[i][0];
            }
        }
        return "";
    }

    private String getTowerMessage(int dish) {
        int towerIdx = 0;
        for (int i = 0; i < 3; i++) {
            // A customer matches on the dish code or ten times it. When none matches, slot 0 is
            // used.
            if (customerData[i][0] != 0 && (customerData[i][5] == dish || customerData[i][5] == dish * 10)) {
                towerIdx = i;
                break;
            }
        }
        randomChoice = new Random().nextInt() & 3;
        if (recipeCodes[dish] >> 8 == customerData[towerIdx][7] >> 8) {
            return messages[6 + randomChoice];
        } else {
            return null;
        }
    }

    private void grantReward(int ingredient) {
        int amount = 0;
        // randomChoice is 1..4. The amount scales per ingredient; for example, ingredient 1 with a
        // roll of 2 adds 10. Indexes outside 0..5 add 0.
        randomChoice = new Random().nextInt() & 3;
        randomChoice++;
        dialogTitle = new StringBuffer("\u83b7\u5f97").append(ingredientNames[chefFrame]).append(randomChoice).append("\u65a4").toString();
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

    private void decayResources() {
        // Bits 0..5 of codeBytes[0] each drain ingredient 0..5. Bits of codeBytes[1] choose the
        // smaller or larger loss for ingredients 5 and 3.
        if ((codeBytes[0] & 0x20) != 0) {
            if ((codeBytes[1] & 1) == 0) {
                ingredientCounts[5] -= 2;
            } else {
                ingredientCounts[5] -= 5;
            }
        }
        if ((codeBytes[0] & 0x10) != 0) {
            ingredientCounts[4]--;
        }
        if ((codeBytes[0] & 8) != 0) {
            if ((codeBytes[1] & 0x20) == 0) {
                ingredientCounts[3] -= 3;
            } else {
                ingredientCounts[3]--;
            }
        }
        if ((codeBytes[0] & 4) != 0) {
            ingredientCounts[2] -= 3;
        }
        if ((codeBytes[0] & 2) != 0) {
            ingredientCounts[1] -= 2;
        }
        if ((codeBytes[0] & 1) != 0) {
            ingredientCounts[0] -= 3;
        }
        // Counts are clamped to 0 only after all the subtractions, so they never stay negative.
        for (int idx = 0; idx < 6; idx++) {
            if (ingredientCounts[idx] <= 0) {
                ingredientCounts[idx] = 0;
            }
        }
    }

    private void assignTower(int tower, int value) {
        int code = value;
        GameCanvas self = this;
        int mask = 0;
        for (int i = 0; i < 3; i++) {
            if (self.customerData[i][0] != 0) {
                if (self.customerData[i][5] == code)
                    mask |= 1;
                if (self.customerData[i][5] == code * 10)
                    mask |= 2;
            }
        }
        // Bit 0 is set if an active customer already holds the code, and bit 1 if one holds code *
        // 10. The customer is moved only when neither is taken.
        int matched = mask;
        switch (mask) {
            case 0:
                customerData[tower][5] = value;
                // The sprite base here is 9 + type * 3, while addTower starts a customer at 10 +
                // type * 3.
                customerData[tower][2] = 9 + customerData[tower][1] * 3;
                customerData[tower][3] = spawnPoints[value][0];
                customerData[tower][4] = spawnPoints[value][1];

                return;
            default:
                return;
        }
    }

    private int findTowerIndex(int code) {
        int found = 0;
        for (int i = 0; i < 3; i++) {
            if (customerData[i][0] != 0 && customerData[i][5] == code) {
                found = i;
                break;
            }
        }
        return found;
    }

    private void addTower() {
        int slot;
        // A slot is free while its [0] is 0, so an active customer needs a nonzero spawn time in
        // [0].
        for (slot = 0; slot < 3 && customerData[slot][0] != 0; slot++) ;
        if (slot == 3) {
            return;
        }
        customerData[slot][0] = elapsedSeconds;
        // The type is only 0 or 1 and selects the patience [6] and value [8] below.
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

    private void drawTower(int tower, Graphics graphics) {
        if (customerData[tower][0] != 0) {
            // The bar length is 10 * (patience [10] - age) / patience, where age is elapsedSeconds
            // - [0]. With patience 10 and age 3 it draws 7 steps; once age reaches patience it
            // draws none.
            for (int step = 0; step < 10 * (customerData[tower][10] - elapsedSeconds + customerData[tower][0]) / customerData[tower][10]; step++) {
                graphics.drawImage(images[74], customerData[tower][3] + 5 + step, customerData[tower][4] - 4, 0);
            }
            graphics.drawImage(images[customerData[tower][2]], customerData[tower][3], customerData[tower][4], 0);
            return;
        }
    }

    private void drawTowerLabel(int tower, Graphics graphics) {
        if (customerData[tower][0] != 0) {
            // The name is drawn eight times at offsets of 1 and 2 in light yellow, then once in
            // black on top, so the text gets an outline.
            if (customerData[tower][11] == 2) {
                graphics.setColor(0xffff7f);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 - 1, customerData[tower][4] - 35 - 1, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 - 1, customerData[tower][4] - 35 + 1, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 + 1, customerData[tower][4] - 35 - 1, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 + 1, customerData[tower][4] - 35 + 1, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 - 2, customerData[tower][4] - 35 - 2, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 - 2, customerData[tower][4] - 35 + 2, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 + 2, customerData[tower][4] - 35 - 2, 0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50 + 2, customerData[tower][4] - 35 + 2, 0);
                graphics.setColor(0);
                graphics.drawString(findQuestName(customerData[tower][7]), customerData[tower][3] - 50, customerData[tower][4] - 35, 0);
                return;
            }
            // [11 + [15]] picks the face index, so each customer row needs at least 16 entries.
            graphics.drawImage(faceImages[customerData[tower][11 + customerData[tower][15]]], customerData[tower][3] - 30, customerData[tower][4] - 27, 0);
            return;
        }
    }

    private void saveRecord(String name) {   //保存的记录名称
        try {
            RecordStore recordStore;

            // 创建和设备相关的流对象
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(os);

            // For "saveSound" nothing is written, so the stored record is empty.
            if (name.equals("saveSound")) {
            } else if (name.equals("saveGame")) {
                // 将是否保存游戏的标志写入DataOutputStream对象
                gameSaved = true;
                dos.writeBoolean(gameSaved);
                dos.writeInt(elapsedSeconds);
                // The fields must be written in the same order and count that loadRecord reads
                // them. gameSpeed is refreshed from currentSpeed first.
                gameSpeed = currentSpeed;
                dos.writeInt(health);
                dos.writeInt(gameSpeed);
                dos.writeInt(money);
                dos.writeInt(dailyWage);
                for (int idx = 0; idx < dishData.length; idx++) {
                    dos.writeInt(dishData[idx][0]);
                }
                for (int idx = 0; idx < ingredientCounts.length; idx++) {
                    dos.writeInt(ingredientCounts[idx]);
                }
                dos.writeInt(coins);
                dos.writeInt(rateB);
                dos.writeInt(food);

                dos.writeBoolean(firstRun);
            }
            // 获取当前对象的字节数组
            byte[] data = os.toByteArray();
            try {
                // 打开或创建纪录储存集，第2个参数表示如果该纪录储存集不存在，则创建它
                recordStore = RecordStore.openRecordStore(name, true);
                // The store holds one record: the first add creates ID 1, and later saves
                // overwrite ID 1. Store errors are dropped without notice.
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
            // If the store is new, this buffer of 1024 zero bytes is stored, and the reads below
            // then see false.
            byte[] data = new byte[1024];
            //检查是否存在该纪录
            try {
                Object unused = null;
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
                    gameSpeed = dis.readInt();
                    currentSpeed = gameSpeed;
                    money = dis.readInt();
                    dailyWage = dis.readInt();
                    for (int idx = 0; idx < dishData.length; idx++) {
                        dishData[idx][0] = dis.readInt();
                    }
                    for (int idx = 0; idx < ingredientCounts.length; idx++) {
                        ingredientCounts[idx] = dis.readInt();
                    }
                    coins = dis.readInt();
                    rateB = dis.readInt();
                    food = dis.readInt();
                    firstRun = dis.readBoolean();
                    inputEnabled = true;

                    menuIndex = 0;
                    active = false;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuild the start timestamp from the loaded seconds so updateTimer continues the count;
        // for example, 125 saved seconds gives startTime = now - 125000, and the next tick reads
        // 125 again.
        startTime = System.currentTimeMillis() - elapsedSeconds * 1000;
        return true;
    }

    private void playSound(int track) {
        // Any running player is stopped first, so only one track plays. Track 0 loops forever;
        // track 1 plays once. Errors skip playback.
        stopSound();
        Object player = null;
        Object midiPlayer = null;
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
            // Only a started player is stopped, closed and released.
            if (audioPlayer != null && audioPlayer.getState() == Player.STARTED) {
                audioPlayer.stop();
                audioPlayer.close();
                audioPlayer = null;
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }



}
