import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private byte keyAction = -1;
    private mainMIDlet midlet;
    private boolean running;
    private Thread gameThread;
  
    private boolean paused = false;
    
    private int frameDelay = 10;
    
	private byte state; 
	
	private byte lastState;
    
    private Image images[];
    
    private Image      logo;
    private Image      cursorImage;
    private Image      arrowImage;
    
    private Image backgroundImage;
    private Image hireBackground;
    
    private int money;
    
    private byte bonusPercent;
    
    private int health;
    
    private int dailyWage;
    
    private int[][] dishData;
    
    private boolean soundOn; 

    private String[] ingredientNames; 
    
    private int[] ingredientCounts;  
    
    private boolean confirmFlag;
    private boolean leftHeld;
    
    private boolean active;
    
    private boolean fightActive;
    
    private Font font;
    
    private int currentSpeed;
    
    private int clock;
    
    private int charWidth;
  
    private int screenWidth;
    private int screenHeight;

    private byte menuIndex;

    private int comboCount;

    private int bestCombo;

    private int[] employeeLevels;  //服务员的等级 0-2

    private int[] dishPrices; //服务员的价格
    private int baseValue;  //底价
       
	private String[] buttonLabels;
        
    private String[][] customerNames;
    
    private int lineHeight;
    private int charWidth2;

    private boolean exitSelected;

    // Frame made of 30x30 tiles: corner image at the four corners, edge image in between
    private static void drawTiledBorder(Graphics g, int x, int y, int cols, int rows, Image topLeft, Image top, int spacing) {
  // Edge loops run from 1 to cols-1 (or rows-1), so edge tiles never cover the corner positions.
  for (int i = 1; i < cols; i++) {
   g.drawRegion(top, 0, 0, 30, 30, 6, x + i * 30, y, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, 6, x + cols * 30, y, 0);

  for (int i = 1; i < rows; i++) {
   g.drawRegion(top, 0, 0, 30, 30, 3, x, y + i * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, 3, x, y, 0); 

  for (int i = 1; i < cols; i++) {
   g.drawRegion(top, 0, 0, 30, 30, 5, x + i * 30, y + rows * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, 5, x, y + rows * 30, 0);

  for (int i = 1; i < rows; i++) {
   g.drawRegion(top, 0, 0, 30, 30, 0, x + cols * 30, y + i * 30, 0);
  }
  g.drawRegion(topLeft, 0, 0, 30, 30, 0, x + cols * 30, y + rows * 30, 0);

 }
    
	 private void drawCancelConfirmBar(Graphics g) {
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
	 g.drawString("取消", 1, screenHeight - lineHeight, 0);

	 // The label that confirmFlag selects is drawn in red. When true that is buttonLabels[5],
	 // otherwise buttonLabels[6].
	 if (confirmFlag) {
	  g.setColor(75, 75, 150);
	  g.setColor(255, 0, 0);
	  // x works out to screenWidth-72, and the other label uses screenWidth-18.
	  g.drawString(buttonLabels[5], screenWidth - 13 - 10 - 24 - 20 - 5, screenHeight - lineHeight, 0);
	  g.setColor(0xffffff);
	  g.drawString(buttonLabels[6], screenWidth - 1 - 12 - 5, screenHeight - lineHeight, 0);
	  }else {
	   g.setColor(75, 75, 150);
	   g.setColor(0xffffff);
	   g.drawString(buttonLabels[5], screenWidth - 13 - 10 - 24 - 20 - 5, screenHeight - lineHeight, 0);
	   g.setColor(255, 0, 0);
	   g.drawString(buttonLabels[6], screenWidth - 1 - 12 - 5, screenHeight - lineHeight, 0);
	  }
	 
	}
    
	private void drawEmployeeInfo(Graphics g){	
		
		g.setColor(0xffffff);
		g.drawString(buttonLabels[0], 20+100, 65,              0);
		g.drawString(buttonLabels[1], 20+100,65+ lineHeight,   0);
		g.drawString(buttonLabels[2], 20+100, 65+(lineHeight*4),   0);
		
		g.drawString(buttonLabels[3], (screenWidth-charWidth2*9)/2, 240, 0);
		
		 g.drawImage(images[4+bestCombo], 25, 65, 0);
		 
		g.drawString(customerNames[bestCombo][0], 20+100+3*charWidth2, 65, 0);  //姓名
		
		// The second string must have at least 3 characters. The first 3 go beside the label and
		// the rest go on the next row.
		g.drawString(customerNames[bestCombo][1].substring(0, 3),20+100+3*charWidth2, 65+lineHeight, 0);
		g.drawString(customerNames[bestCombo][1].substring(3, customerNames[bestCombo][1].length()),20+100, 65+lineHeight*2, 0);
		g.drawString(customerNames[bestCombo][2],20+100, 65+lineHeight*3, 0);
		
		// Painting this screen also sets baseValue: 50 for employee 3, otherwise 30.
		if (bestCombo==3) baseValue = 50;
		else baseValue = 30;
		
		g.drawString(""+dishPrices[bestCombo], 20+100+5*charWidth2, 65+lineHeight*4, 0);
	}
	
	private void drawEmployeeSkills(Graphics g){		
		g.drawImage(images[4+bestCombo], 25, 65, 0);
		 
		g.setColor(0xffffff);
		g.drawString(customerNames[bestCombo][0]+"：", 20+100, 65,              0);
		
		for(int i=0; i<4; i++) {
			if(i == 3){
				// the last line is split over two rows
				g.drawString(customerNames[bestCombo][6].substring(0, 6), 20+100, 65+3*lineHeight+lineHeight, 0);
				g.drawString(customerNames[bestCombo][6].substring(6, customerNames[bestCombo][6].length()), 20+100, 65+3*lineHeight+lineHeight*2,   0);
			}else {
				g.drawString(customerNames[bestCombo][3+i], 20+100, 65+i*lineHeight+lineHeight,   0);
			}
		 }
		
		// the current level is highlighted
		for(int i=0; i<3; i++) {
			// employeeLevels holds 0 to 2, matching the three level names at indices 7 to 9.
			if(i == employeeLevels[bestCombo]){
				g.setColor(0xffff00);
			}else g.setColor(0xffffff);
		 g.drawString(customerNames[bestCombo][7+i], 25, 215+i*lineHeight, 0);
		}
	}
	
	private void drawEmployeeDetails(Graphics g){
		
		 g.drawImage(images[4+bestCombo], 25, 65, 0);
		 
		g.setColor(0xffffff);
		g.drawString(customerNames[bestCombo][0]+"：", 20+100, 65,              0);
	
		// four text lines per level, starting at index 10
		for (int i=0; i<4; ++i) {
			if (i==3){
				// Details take four strings per level starting at index 10, so level 2 reads
				// indices 18 to 21. The fourth line must have at least 3 characters, or substring
				// throws.
				g.drawString(customerNames[bestCombo][10+4*employeeLevels[bestCombo]+3].substring(0, 3), 20+100, 65+3*lineHeight+lineHeight, 0);
				g.drawString(customerNames[bestCombo][10+4*employeeLevels[bestCombo]+3].substring(3, customerNames[bestCombo][10+4*employeeLevels[bestCombo]+3].length()), 20+100, 65+3*lineHeight+lineHeight*2,   0);
			}else {
				g.drawString(customerNames[bestCombo][10+4*employeeLevels[bestCombo]+i], 20+100, 65+i*lineHeight+lineHeight,   0);
			}
		 }		
		
		// Price colour follows the level. Any other value keeps the white set earlier.
		switch (employeeLevels[bestCombo]) {
		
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
		
 g.drawString(""+dishPrices[bestCombo], 2+20+100+3*charWidth2, 65+4*lineHeight, 0);
 g.setColor(0xffffff);
		g.drawString(buttonLabels[4], (screenWidth-charWidth2*5)/2, 240, 0);
	}
	
	
	 private void drawShadowedLabels(Graphics g, int x, 
			 int y, String label, String label2) {
		
	 // label2 starts 48 px plus the width of label from the left edge, just after label, which
	 // starts at 28.
	 int dx = 48 + font.stringWidth(label);

	// Centres one text line in the 50 px band from y=220 to 270, e.g. lineHeight 20 gives 15.
	final int offsetY = (50 - lineHeight) / 2;
        // Two rows of eleven 24 px tiles cover 264 px by 48 px below the dark rule lines.
        for (int i = 0; i < 11; i++) {
            g.drawImage(logo, 0 + i * 24, 220, 0);
        }
        for (int i = 0; i < 11; i++) {
            g.drawImage(logo, 0 + i * 24, 220 + 24, 0);
        }
     g.setStrokeStyle(Graphics.SOLID);
     
     g.setColor(55, 55, 113);
     
     g.drawLine(0, 218, screenWidth, 218);
     g.drawLine(0, 219, screenWidth, 219);
     g.drawLine(0, 268, screenWidth, 268);
     g.drawLine(0, 269, screenWidth, 269);
	 // white outline drawn at diagonal offsets
	 g.setColor(0xffffff);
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
	 
private void drawTileFloor(Graphics g) {	
        // An 11 by 14 grid of 24 px tiles covers 264 by 336 px. Rows 1 and 10 get images[80] over
        // the base tile.
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 14; j++) {
                g.drawImage(images[78], 0 + i * 24, 0 + j * 24, 0);
                if(j == 1 || j == 10){
                g.drawImage(images[80], 0 + i * 24, 0 + j * 24, 0);
                }
            }
        } 
	}

	private void drawMainMenu(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, 0);		
                
		// leftHeld switches between images 43 and 44 at the same position.
		if(!leftHeld){
			g.drawImage(images[43], 80, 108, 0);
		}else g.drawImage(images[44], 80, 108, 0);
		
		g.drawImage(images[47], 140, 272, 0);	
		g.drawImage(images[48], 140+20, 272-14, 0);						
		g.drawImage(images[42], 140+31, 272-28, 0);			
		g.drawImage(images[65], 140+36, 272-25, 0);			
		g.drawImage(images[47], 140+65, 272, 0);			
		
		g.drawImage(images[45], 10, 272-28, 0);	
	}
	
	private void drawServiceCounter(Graphics g) {						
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
	
	
    private void drawHud(Graphics g) {
    	
    	g.setColor(0);
    	g.drawString("有家餐厅", 4, 4, 0);
    	
        g.drawImage(images[61], 120, lineHeight+5, 0);
        // Painting clamps a negative balance to zero in the state itself, not just in the display.
        if(money<0) money=0;
        g.drawString(""+money, 120+images[61].getWidth()+2, lineHeight+5, 0);
        
        g.drawImage(images[76], 4, lineHeight+5, 0);
        for(int i=0; i<health/2; i++)
        g.drawImage(images[74], images[76].getWidth()+8+i, lineHeight+5+5, 0);
        
        // charWidth is shown as the minute field, rounded down to the half hour, e.g. 12:47 prints
        // as "12 : 30".
        g.drawString("第 "+currentSpeed+" 天 "+clock+" : "+(charWidth<30?"00":"30"), 120, 4, 0);
        
        // frame around the selected toolbar icon
        g.drawRect(screenWidth-27*(6-comboCount)-1, screenHeight-images[60].getHeight()-2-1, 27, 27);
        for(int i=0; i<6; i++)
        if(i == 1 && leftHeld)
        {
        	// When leftHeld is set, slot 1 shows images[60] in place of images[55].
        	g.drawImage(images[60], screenWidth-27*(6-i), screenHeight-images[60].getHeight()-2, 0);
        }
        else g.drawImage(images[i+54], screenWidth-27*(6-i), screenHeight-images[i+54].getHeight()-2, 0);
       
        g.setColor(167, 67, 95);
        
        // The left soft-key label depends first on state, and only then on the selected toolbar
        // slot.
        if(state == 0) g.drawString("继续", 1, screenHeight-lineHeight, 0);
        else if(state == 110) g.drawString("跳过", 1, screenHeight-lineHeight, 0);
        else if(comboCount == 0) g.drawString("菜谱", 1, screenHeight-lineHeight, 0);
        else if (comboCount==1) g.drawString("店门开关", 1, screenHeight-lineHeight, 0);
        else if (comboCount==2) g.drawString("储藏室", 1, screenHeight-lineHeight, 0);
        else if (comboCount==3) g.drawString("系统菜单", 1, screenHeight-lineHeight, 0);
        else if (comboCount==4) g.drawString("菜市场", 1, screenHeight-lineHeight, 0);
        else if (comboCount==5) g.drawString("当前时间", 1, screenHeight-lineHeight, 0);
       
       {	
    	   if(active){
        	   g.setColor(0, 125, 0);
        	   // For a width of 240 this gives 45. The fill starts 15 px before it, and the tiled
        	   // frame 30 px before it.
        	   int tmpX = (screenWidth-140)/2-10+20-15;
        	   int tmpY = (screenHeight-200)/2-10+20-15;
        	   
        	   //窗口
        	   g.fillRect((screenWidth-140)/2-10+20-15-15, (screenHeight-200)/2-10+20-15-15, 180, 240);
        	   
        	   // 6 by 8 tiles give a 210 by 270 frame around the 180 by 240 fill.
        	   drawTiledBorder(g, tmpX-20-10, tmpY-20-10, 6, 8, images[81], images[82], 30);
        	   
        	   g.setColor(0xffffff);	
        	   // Slots 1 and 4 have no case, so only the empty window is drawn for them.
        	   switch (comboCount) {
               case 0: //菜谱
            	   
            	   switch (menuIndex)
                   {
                   
            	   case 4:
            		   g.setColor(0xffffff);
            		   if(dishData[9][0] == 1)
            		   {
            			   g.drawString(dishTexts[9][0],tmpX, tmpY, 0);
                        	// Price is scaled by bonusPercent using integer division, e.g. 40 with
                        	// bonus 25 gives 40*125/100 = 50. Fractions are dropped.
                        	g.drawString("$"+dishData[9][2]*(100+bonusPercent)/100,tmpX+charWidth2*6, tmpY+0, 0);
                        	g.drawString(dishTexts[9][1],tmpX, tmpY+0+lineHeight, 0);
                        	g.drawString(dishTexts[9][2],tmpX, tmpY+0+lineHeight*2, 0);
            		   }
            		   break;
            	   
                   case 1: case 2: case 3:
                	   // three dishes per page
                	   for(int i=0; i<3; i++)
                	   {
                		   // Pages 1 to 3 show dishes 0-2, 3-5 and 6-8, and page 4 (above) shows
                		   // only dish 9. A dish is listed only when its flag at [0] is 1.
                		   if(dishData[i+(menuIndex-1)*3][0] == 1)
                		   {
                           	g.drawString(dishTexts[i+(menuIndex-1)*3][0],tmpX, tmpY+3*lineHeight*i, 0);
                        	g.drawString("$"+dishData[i+(menuIndex-1)*3][2]*(100+bonusPercent)/100,tmpX+charWidth2*6, tmpY+3*lineHeight*i, 0);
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
            	   
            	   g.drawString("员工："+customerNames[bestCombo][0], tmpX, tmpY+lineHeight+6*lineHeight, 0);
            	   g.drawString("日薪："+dailyWage, tmpX, tmpY+lineHeight+lineHeight*7, 0);
               break;
            	   
               case 3: //系统菜单
            	   
            	   g.setColor(0xffffff);
            	   // Menu rows are 25 px apart starting at y=90, so menuIndex runs 1 to 5 here.
            	   g.drawImage(cursorImage, tmpX+4, 90+(menuIndex-1)*25+3, 0);
		   				
            	   g.drawString("返回主菜单", (screenWidth-charWidth2*5)/2, 90, 0);
            	   g.drawString("保存进度", (screenWidth-charWidth2*4)/2, 115, 0);
            	   //声音
            	   g.drawString("音乐   "+(soundOn?"开":"关"), (screenWidth-charWidth2*4)/2, 140, 0);
            	   
            	   g.drawString("帮助", (screenWidth-charWidth2*2)/2, 165, 0);
            	   g.drawString("返回游戏", (screenWidth-charWidth2*4)/2, 190, 0);
            	   if(fightActive) g.drawString("进度已保存", (screenWidth-charWidth2*5)/2, 215, 0);
            	   
               break;
              case 5: //当前时间
            	  
            	   g.setColor(0xffffff);
            	   g.drawString("北京时间：", (screenWidth-charWidth2*5)/2, (screenHeight-lineHeight*4)/2, 0);
            	   // Minutes below 10 are zero-padded, e.g. 7 becomes ":07".
            	   if(charWidth < 10)
            		   g.drawString(clock+":0"+charWidth, (screenWidth-charWidth2*2)/2, (screenHeight-lineHeight*4)/2+lineHeight, 0);
            	   else g.drawString(clock+":"+charWidth, (screenWidth-charWidth2*2)/2, (screenHeight-lineHeight*4)/2+lineHeight, 0);   
            	   break;
               case 6: //确认返回主菜单
            	  
            	   // Cursor rows 118 and 143 line up with "否" at 115 and "是" at 140. When
            	   // exitSelected is false, the cursor rests on "否".
            	   if(!exitSelected) g.drawImage(cursorImage, screenWidth/2-charWidth2*3, 118, 0);
            	   else         g.drawImage(cursorImage, screenWidth/2-charWidth2*3, 118+25, 0);
            	   g.setColor(0xffffff);
            	   g.drawString("确定返回主菜单？", screenWidth/2, 90, Graphics.HCENTER|Graphics.TOP);
            	   g.drawString("否", screenWidth/2, 115, Graphics.HCENTER|Graphics.TOP);
            	   g.drawString("是", screenWidth/2, 140, Graphics.HCENTER|Graphics.TOP);
            	   
               // Case 6 has no break and falls into default, which only breaks.
               default:
                  break;
               
               }
    	   }
            
	}
    }
}
