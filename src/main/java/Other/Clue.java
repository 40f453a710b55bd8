package Other;

import java.io.Serializable;

/**
 * Clue is one clue of a scale: its text, its hint, and the name of the region that answers it.
 * 
 */
public class Clue implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final String clueText;
	private final String hintText;
	private final String clueId;
	
	/**
	 * Constructor for Clue.
	 * 
	 * @param clueText is the text of the clue.
	 * @param hintText is the text of its hint.
	 * @param clueId is the name of the region that answers it, as the map's region names file has it.
	 */
	public Clue(String clueText, String hintText, String clueId) {
		this.clueText = clueText;
		this.hintText = hintText;
		this.clueId = clueId;
	}
	
	public String getClueText() { return clueText; }
	
	public String getHintText() { return hintText; }
	
	public String getClueId() { return clueId; }
	
	@Override
	public String toString() {
		return clueText + " (" + clueId + ")";
	}
}
