package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import welteno.utils.Util;

class TribeName {
	
	/**	Size in bytes of each name and title field */
	private final static int SIZE = 24;
	private final static int TITLES = 7;
	
	private int cityStyle;
	private int unknow;
	private String nameLeader;
	private String nameTribe;
	private String nameTribeAdjective;
	private String[] title;

	public TribeName(){
		title = new String[TITLES];
	}
	
	public String getNameLeader() {
		return nameLeader;
	}
	
	public String getNameTribe() {
		return nameTribe;
	}

	public String getNameTribeAdjective() {
		return nameTribeAdjective;
	}
	
	public int getCityStyle() {
		return cityStyle;
	}
	
	public String[] getTitles() {
		return title;
	}

	public void readExternal(DataInput input) throws IOException {
		
		//City Style
		cityStyle = input.readUnsignedByte();
		unknow = input.readUnsignedByte();
		nameLeader = Util.readASCII(input, SIZE);
		nameTribe = Util.readASCII(input, SIZE);
		nameTribeAdjective = Util.readASCII(input, SIZE);
		
		for (int i =0;i<TITLES;i++) {
			title[i] = Util.readASCII(input, SIZE);
			title[i].replace('\u0000','\u0020');
		}
		
	}

	public void writeExternal(DataOutput output) throws IOException {
		// City Style	
		output.writeByte(cityStyle);
		output.writeByte(unknow);
		Util.writeASCII(output, nameLeader, SIZE);
		Util.writeASCII(output, nameTribe, SIZE);
		Util.writeASCII(output, nameTribeAdjective, SIZE);

		for (int i =0;i<TITLES;i++){
			title[i].replace('\u0020','\u0000');
			Util.writeASCII(output, title[i] , SIZE);
		}
		
	}

}
