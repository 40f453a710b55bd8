package Slides;

import GenericSlides.SlideWithButtons;

import Story.Panel0;

import Server.SlideServer;

import guicomponents.GButton;
import guicomponents.GCScheme;
import guicomponents.GComponent;
import guicomponents.GTextField;

import processing.core.PConstants;

import java.io.File;
import java.lang.reflect.Method;

public class MainMenu extends SlideWithButtons{
    private int BUTTON_WIDTH;
    private int BUTTON_HEIGHT;
    private int BUTTON_PADDING;
    private static final String[] BUTTON_TEXT = 
    	{"New Game", "Load Game", "Practice", "Help", "Quit"};
    
    //username input fields
    private static final int G4P_HEIGHT = 20;
    private static final int INPUT_WIDTH = 200;
    private static final int OK_BUTTON_WIDTH = 15;
    private static final int BACK_BUTTON_WIDTH = 30;
    
    private GTextField gInputField;
    private GButton gOK;
    private GButton gBack;
    private boolean isMenuActive;
    private boolean wantNewUsername;
    private boolean wantSavedUsername;
    
    public MainMenu(SlideServer server) {
		super(server);
		// Sizes scale with the window. For example, a 600-pixel-high window gives 50-pixel buttons
		// with 20-pixel gaps.
		BUTTON_WIDTH = server.width/6;
		BUTTON_HEIGHT = server.height/12;
		BUTTON_PADDING = server.height/30;
	}

    @Override
    public void setup() { 
    	server.background(255);
    	makeMenu();
    	isMenuActive = true;
    	// This is set before the input components below are created.
    	GComponent.globalColor = GCScheme.getColor(server, 2);
		
    	//initialize user input fields
    	gInputField = new GTextField(server, "", server.width/2-INPUT_WIDTH/2, server.height/2, INPUT_WIDTH, G4P_HEIGHT);
    	gOK = new GButton(server, "OK", gInputField.getX()+INPUT_WIDTH + 7, server.height/2, OK_BUTTON_WIDTH, G4P_HEIGHT);
    	gBack = new GButton(server, "Back", gOK.getX()+BACK_BUTTON_WIDTH, server.height/2, BACK_BUTTON_WIDTH, G4P_HEIGHT);
    	
    	//initially hide input fields
    	gInputField.setVisible(false);
    	gOK.setVisible(false);
    	gBack.setVisible(false);
    }   
  
    private void makeMenu()
    {
    	int n = BUTTON_TEXT.length;
    	final int xCenter = server.width/2;
    	// The stack height is n-0.5 button heights plus n-1 gaps. With a height of 600, five
    	// buttons give 4.5*50 + 4*20 = 305, so yCenter starts at (600-305)/2 = 147.
    	int yCenter = (int) ((server.height - ((n-0.5)*BUTTON_HEIGHT + (n-1)*BUTTON_PADDING))/2);
    	
    	for (int i = 0; i < BUTTON_TEXT.length; i++)
    	{	
    		try {
				// Each label at index i needs a public BUTTON_i_ACTION method, because it is found
				// by name. If the lookup fails, the trace is printed and no button is added, but
				// drawUnpressed still runs.
				Method m = getMethod("BUTTON_"+i+"_ACTION");
				addButton(BUTTON_TEXT[i], xCenter, yCenter, BUTTON_WIDTH, BUTTON_HEIGHT, "blue", 0, m, this); 
			} catch (Exception e) {e.printStackTrace();}
    		drawUnpressed(server,BUTTON_TEXT[i]); 
    		yCenter += BUTTON_HEIGHT + BUTTON_PADDING;
    	}
    }
      
	@Override
	public void mouseClicked() {
		// While the username field is shown, mouse events are dropped so the covered menu buttons
		// cannot fire.
		if(isMenuActive) super.mouseClicked();
	}
	
	@Override
	public void mousePressed() {
		if(isMenuActive) super.mousePressed();
	}

	@Override
	public void mouseReleased() {
		if(isMenuActive) super.mouseReleased();
	}
      
       
    //Hides the username field and redraws the main menu
    private void focusMenu()
    {
    	gInputField.setVisible(false);
    	gOK.setVisible(false);
    	gBack.setVisible(false);
    	server.background(255);
    	makeMenu();
    	isMenuActive = true;
    }

    //Called when a MainMenu button is clicked, activates the username field
    private void unfocusMenu()
    {
    	// This is cleared before the field is shown, so later mouse events skip the menu buttons.
    	isMenuActive = false;
    	gInputField.setVisible(true);
    	gOK.setVisible(true);
    	gBack.setVisible(true);
    	
    	//Covers the buttons in order to make the username field pop out
        server.fill(80, 80, 80);
        server.rectMode(PConstants.CORNER);
        int offset = 5;
        server.rect(gInputField.getX() - offset, gInputField.getY() - offset,
        		275 + offset,
        		G4P_HEIGHT + offset * 2);
    }
   
    @Override
	public void handleButtonEvents(GButton button) {
		// With New Game the user folder must not exist yet. With Load Game it must already exist.
		// Error text is written into the field itself.
		if (button == gBack) focusMenu();
		else if (button == gOK)
		{
			final String username = gInputField.getText();
			final String savepath = "data/Users/" + username;
			File f = new File(savepath);
			
			//Checks to make sure username is valid
			if(wantNewUsername && f.exists())
				gInputField.setText("Username already exists! Enter new username.");
			else if(wantSavedUsername && !f.exists())
				gInputField.setText("No saved game found! Enter another username.");
			else
			{
				// Input components are hidden and the menu state is reset before the next slide
				// loads.
				focusMenu();
				if (wantNewUsername) server.loadSlide(new Panel0(server, savepath));
				else server.loadSlide(new GameScreen(server, savepath, true));
			}			
		}
	}
    
    @Override
    public void handleTextFieldEvents(GTextField textfield) {}
      
//  When the new game button is pressed
    public void BUTTON_0_ACTION() {
        // The two flags are always set as opposites, which picks the check made on OK.
        wantNewUsername = true;
        wantSavedUsername = false;
        gInputField.setText("Enter a new username.");
        unfocusMenu();
    }

//  When a saved game is loaded
    public void BUTTON_1_ACTION() {
    	wantNewUsername = false;
        wantSavedUsername = true;
        gInputField.setText("Enter a saved username.");
        unfocusMenu();
    }

//  Button 2 (Practice Mode) is selected
    public void BUTTON_2_ACTION() {
       // Passing this lets the practice menu's Back return to this same instance.
       server.loadSlide(new PracticeMenu(server, this));
    }

//  When the "Help" button is selected
    public void BUTTON_3_ACTION() {
        server.loadSlide(new MainMenuHelp(server, this));
    }

	//the "Quit" option
	public void BUTTON_4_ACTION() {
		server.exit();
	}

}
