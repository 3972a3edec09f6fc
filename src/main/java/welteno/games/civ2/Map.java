/*
 * Holds a game map read from a binary stream: a header of unsigned shorts, then four byte blocks
 * of feature bytes for each civ, six bytes per square, an offset block sized from qwidth and
 * qheight, and a fixed 1024-byte block. The arrays are created only in readExternal, so it must
 * run before any other method that touches the blocks, and writeExternal writes them back in the
 * same order. The reveal methods copy visibility bits and feature bytes from one civ to another,
 * and getImage paints each square from visibility, terrain, the owner nibble or the nearest city
 * found through Civ2Data.
 */
package welteno.games.civ2;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import welteno.utils.Util;

public class Map {

	//sizes in bytes of blocks
	private static final int SIZE_BLOCK2 = 6;
	private static final int SIZE_BLOCK4 = 1024;
	
	//Definitions of block 2 offsets
	private static final int BODYCOUNT = 3;
	private static final int VISIBILITY = 4;
	private static final int OWNER = 5;
	
	//Definitions of block 2 offsets 
	private static final int TERRAINTYPE = 0;
	private static final int UNIT = 1;
	private static final int CITY = 2;
	
	
	//Definitions bits of block2
	//first 4 bits are river, road, mine, irrigation
	private static final int IRRIGATION = 4;
	private static final int ROAD = 8;
	
	
	
	private int squares;
	private int width;
	private int height;
	private boolean flat;
	private int seed;
	/**
	 * qwidth and qheight are used only to size block3 and are written back unchanged.
	 */
	private int qwidth;
	private int qheight;
	
	//block1 is discovered terrain for each civ, block2 = terrain, block3 offsets, block4 which civ owns the tile
	private int[][] block1;
	private int[][] block2;
	private int[] block3; //End byte is always FF
	private int[] block4; //Index is dec value, Hex of first item is always a 02
	
	public static final int MAX_SQUARES = 10000;
	public static final int MIN_SIZE = 20;
	public static final int MAX_SIZE = 300;
	public static final int MIN_SQUARES = 1000;
	
	/**
	 * Rows are filled by setCivColour; a row that is never set stays zero and paints black.
	 */
	private int[][] colorCivs = new int[8][3]; //+Barbarian
	
	public Map() throws IOException {
		 
	}
	
	/**
	 * Squares are stored row by row with width entries per row, and columns use doubled
	 * coordinates, so halving them gives the index; row 3, column 7 on a width of 40 gives 3*40 +
	 * 3 = 123.
	 */
	public int toLineal(Coordinate c) {
       	if (!checkCoordinate(c)) throw new AssertionError();
	      	int temp = 0;
	      	temp+=c.getRow()*width;
	      	temp+=c.getColumn()/2;
	      	return temp;
	}
	
	
	
	public double distance(Coordinate one, Coordinate other) {
		return one.distance(other, width);
		
	}
	
	//All tiles that civ2 sees, they reaveal to civ1
	public void revealTerrain(int civ1, int civ2) {
		if ((civ1<Util.MIN_CIV)||(civ2<Util.MIN_CIV)||(civ1>Util.MAX_CIV)||(civ2>Util.MAX_CIV)) throw new AssertionError();
		for (int i = 0; i < squares; i++) {
			// Civ n owns bit n+1 of the visibility byte, so civ2 = 3 tests mask 16; civ1 gets its
			// bit only where civ2's bit is already set.
			if ((block2[i][VISIBILITY] & (1 << (civ2+1)))==(1 << (civ2+1)))
				block2[i][VISIBILITY] = (block2[i][VISIBILITY] | (1 << (civ1+1)));
		}
         
	}
	
	//reveals the terrain features from civ2 to civ1
	public void revealFeatures(int civ1, int civ2) {
		if ((civ1<Util.MIN_CIV)||(civ2<Util.MIN_CIV)||(civ1>Util.MAX_CIV)||(civ2>Util.MAX_CIV)) throw new AssertionError();
		revealTerrain(civ1, civ2);
		// OR merges civ2's feature bits into civ1's, so civ1 keeps what it already knew.
		for (int i = 0; i < squares; i++) 
			block1[civ1][i] = block1[civ1][i] | block1[civ2][i];

	}
	
	public void revealUnit(Unit u, int civ) {
		int square = toLineal(u.getCoordinate());
		// Sets only bit 0 of the civ's feature byte at the unit's square and leaves the other bits
		// as they are.
		block1[civ][square]=(block1[civ][square] | 1);
		u.reveal(civ);
	}
	
	public void revealUnit(Unit[] u, int civ) {
		for (int i = 0; i < u.length; i++) {
			revealUnit(u[i], civ);
		}
	}
	
	public void revealForeignMap(int civ1, int civ2, int civ3, Civ2Data data) {
		if ((civ1<Util.MIN_CIV)||(civ2<Util.MIN_CIV)||(civ3<Util.MIN_CIV)||(civ1>Util.MAX_CIV)||(civ2>Util.MAX_CIV)||(civ3>Util.MAX_CIV)||(civ3==civ1)) 
		throw new AssertionError();
		int width_local, height_local;
	 for (int i=0;i<squares;i++) {
		 height_local = i / width;
		 width_local = i % width;
		 // Rebuilds the doubled column as index*2 plus the row parity, so odd rows shift by one;
		 // with width 40, i = 45 gives row 1, column 11.
		 City c = data.getClosestSameContinentKnowBy(civ2,new Coordinate(height_local, width_local*2 + height_local%2));
		 // A square passes only when civ2 sees it and its closest same-continent city known to
		 // civ2 belongs to civ3.
		 if (((block2[i][VISIBILITY] & (1 << (civ2+1)))==(1 << (civ2+1))) && (c!=null) &&(c.getOwner()==civ3)) { //If civ tile and closest city
			 block2[i][VISIBILITY] = (block2[i][VISIBILITY] | (1 << (civ1+1)));
			 block1[civ1][i] = block1[civ1][i] | block1[civ2][i];
		 }
	 }
	}
	
	//The city and its square are revealed from civ2 to civ
	public void revealCity(City city, int civ, int civ2) {
		if ((civ<Util.MIN_CIV)||(civ>Util.MAX_CIV)||(!checkCoordinate(city.getCoordinate()))) throw new AssertionError();
		int square = toLineal(city.getCoordinate());
		// Plain assignment: civ's feature byte at the city square is replaced by civ2's, not
		// merged.
		block1[civ][square] = block1[civ2][square];
		if ((block2[square][VISIBILITY] & (1 << (civ2+1)))==(1 << (civ2+1)))
			block2[square][VISIBILITY] = (block2[square][VISIBILITY] | (1 << (civ+1)));	
		city.reveal(civ);
	}
	
	public int getSize() {
		return squares;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	
	
	public static void main(String[] args) {
		
	}
	
	public void readExternal(DataInput source) throws IOException {
		// The stream holds the doubled width; 80 gives width 40, and writeExternal doubles it
		// back.
		width = Util.readUnsignedShort(source)/2;
		height = Util.readUnsignedShort(source);
		squares = Util.readUnsignedShort(source);
		flat = (Util.readUnsignedShort(source)==1);
		seed = Util.readUnsignedShort(source);
		qwidth = Util.readUnsignedShort(source);
		qheight = Util.readUnsignedShort(source);
		// Two bytes per qwidth by qheight cell.
		int size_block3 = qwidth * qheight * 2;
		// Seven rows, one per civ index 0 to 6, each one byte per square; the read loops below
		// must keep the stream order of blocks 1 to 4.
		this.block1 = new int[7][squares];
		this.block2 = new int[squares][SIZE_BLOCK2];
		this.block3 = new int[size_block3];
		this.block4 = new int[SIZE_BLOCK4];
		
		for (int i=0;i<block1.length;i++) {
			for (int j=0;j<block1[i].length;j++) {
				block1[i][j] = source.readUnsignedByte();
			}
		}
    for (int i=0;i<block2.length;i++) {
    	for (int j=0; j<block2[i].length;j++) {
    		block2[i][j]= source.readUnsignedByte();
    	}
    }
    for (int i=0;i<block3.length;i++) {
    	block3[i]=source.readUnsignedByte();
    }
    for (int i=0;i<block4.length;i++) {
    	block4[i]=source.readUnsignedByte();
    }
	}
	
	public void writeExternal(DataOutput out) throws IOException {
		Util.writeUnsignedShort(out, width*2);
		Util.writeUnsignedShort(out, height);
		Util.writeUnsignedShort(out, squares);
		if (flat) Util.writeUnsignedShort(out, 1);
		else Util.writeUnsignedShort(out, 0);
		Util.writeUnsignedShort(out, seed);
		Util.writeUnsignedShort(out, qwidth);
		Util.writeUnsignedShort(out, qheight);
		for (int i=0;i<block1.length;i++) {
			for (int j=0;j<block1[i].length;j++) {
				out.writeByte(block1[i][j]);
			}
		}
	for (int i=0;i<block2.length;i++) {
		for (int j=0; j<block2[i].length;j++) {
			out.writeByte(block2[i][j]);
		}
	}
	for (int i=0;i<block3.length;i++) {
		out.writeByte(block3[i]);
	}
	for (int i=0;i<block4.length;i++) {
		out.writeByte(block4[i]);
	}
	}
	
	// Check if coordinates are within map
	public boolean checkCoordinate(Coordinate c) {

		int row = c.getRow();
		int column = c.getColumn();

	    // Columns are doubled, so the bound is width*2; both bounds are inclusive and only the
	    // upper limits are tested.
	    return ((column<=width*2) && (row<=height));
	}
	
	//0: number of squares, 1: width/2, 2: height, 3: flat, 4:seed, 5: qwidth, 6: qheight
	public int[] getHeader() {
		// header[1] is the halved width, not the value stored in the stream.
		int[] header = new int[7];
		header[0]=squares;
		header[1]=width;
		header[2]=height;
		header[3]=flat?1:0;
		header[4]=seed;
		header[5]=qwidth;
		header[6]=qheight;
		
		return header;
		
	}
	
	// Return an image of the map 
	public BufferedImage getImage(int civ,int scalex, int scaley, boolean interpolate, boolean sameContinent, Civ2Data data, int distance) {
		
		// One scalex by scaley cell per square, so a map of width 40 at scale 2 is 80 pixels wide.
		BufferedImage image = new BufferedImage(width*scalex, height*scaley, BufferedImage.TYPE_3BYTE_BGR);
		int height_local, width_local;
		
		image.getSampleModel();
    	WritableRaster raster = image.getRaster();
	    image.getColorModel();
	    

	    for (int i=0;i<squares;i++) { //get each square
	    	height_local = (i / width)*scaley;
	    	width_local = (i % width)*scalex;
	    	int[] colorArray = new int[3];
	    	if ((block2[i][VISIBILITY] & (1 << (civ+1)))==(1 << (civ+1))) {
	    		//Handle sea/ocean and get user defined colour of civ
	    		if (block2[i][TERRAINTYPE]%16==10) {
	    			// A terrain low nibble of 10 is painted a fixed blue whatever the owner or
	    			// mode.
	    			colorArray[0] = 104;
		    		colorArray[1] = 180;
		    		colorArray[2] = 236;
	    		} else if (!interpolate) {
	    		// The owner is the high nibble; 0 maps to index 7 and is left black, n maps to
	    		// n-1, so byte 0x30 uses colorCivs[2], and nibbles above 7 stay black.
	    		int owner = (block2[i][OWNER]>>4)%16;
	    		if (owner<=7) {
	    		int temp = owner % 8; // +Barbarian
	    		if (temp == 0) temp = 7;
	    		else temp = temp - 1;
	    		if (temp!=7)  for (int h=0;h<3;h++) colorArray[h] = colorCivs[temp][h]; //Ignore barbarians because no colour	
	    		}
	    	    	} else { // Civ RGB (84, 152, 52)
	    	    	// In interpolate mode a square starts green and takes a civ colour only if a
	    	    	// nearby city qualifies.
	    	    	colorArray[0] = 84;
	    	    	colorArray[1] = 152;
	    	    	colorArray[2] = 52;
	    	    		
	    	    	int temp_coord_height = i / width;
	    	    	int temp_coord_width;
	    	    	
	    	    	// Same doubled-column rule as in revealForeignMap, here written as even and
	    	    	// odd rows.
	    	    	if (temp_coord_height % 2 ==0) temp_coord_width = (i % width)*2;
	    	    	else temp_coord_width = ((i % width)*2)+1;
	    	    	City c;	
	    	    	if (!sameContinent) c = data.getClosestKnowBy(civ, new Coordinate(temp_coord_height, temp_coord_width));
	    	    	else c = data.getClosestSameContinentKnowBy(civ, new Coordinate(temp_coord_height, temp_coord_width));
	    	    	
	    	    	if (c!= null) {
	    	    	// A distance of 0 removes the limit; otherwise the city must lie within that
	    	    	// range, measured with the map width.
	    	    	if ((distance==0) || distance(c.getCoordinate(), new Coordinate(temp_coord_height, temp_coord_width))<=distance) { //If no restrictions on max distances, or checks if distance is smaller than territory control 
	    	    		int tempOwner = c.getOwner();
	    	    		// Negative owners use row 7 of colorCivs.
	    	    		if (tempOwner<0) tempOwner = 7;
	    	    		for (int h=0;h<3;h++) colorArray[h] = colorCivs[tempOwner][h];
	    	    	}}
	    	    	}
	    	    			 
			 } else { // If not seen, tile is black
				colorArray[0] = 0;
			    colorArray[1] = 0;
			    colorArray[2] = 0;
		    }
	    		
	    	// Fills every pixel of the square's cell with the same colour, so scaling gives blocks
	    	// with no smoothing.
	    	for (int h=0;h<scalex;h++) // TODO find something better for interpolation
	    		for (int j=0;j<scaley;j++) 
	    		raster.setPixel(width_local+h, height_local+j, colorArray);
	    }
	    
	    
		return image;
	}
	
	public void setCivColour(int[] color, int civ) {
		// civ indexes colorCivs directly and must lie from 0 to 7, and color needs at least three
		// entries.
		colorCivs[civ][0] = color[0];
		colorCivs[civ][1] = color[1];
		colorCivs[civ][2] = color[2];
	}
	
	public boolean areInTheSameContinent(Coordinate c1, Coordinate c2) {
		// toLineal throws AssertionError if either coordinate fails checkCoordinate, before any
		// comparison is made.
		int d1 = toLineal(c1);
		int d2 = toLineal(c2);
		// Squares count as one continent when their BODYCOUNT byte is equal.
		return (block2[d1][BODYCOUNT]==block2[d2][BODYCOUNT]);
	}
	
}
