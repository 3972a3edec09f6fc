/*
 * Stores a non-negative map row and column for a city location and moves them to and from a binary
 * stream as two unsigned shorts. The plain read and write pair puts the column first, while the
 * reverse pair puts the row first, so data must be read with the same order it was written in. It
 * also gives a horizontally wrapping distance and an ordering by column, then row.
 */
package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import welteno.utils.Util;

class Coordinate implements Comparable{
	private int row;
	private int column;
	
	public Coordinate(){
	    this(0, 0);
	}
	
	public Coordinate(int r, int c){
		setCoordinate(r,c);
	}
	
	public int getRow(){
		return row;
	}
	
	public int getColumn(){
		return column;
	}
	
	/**
	 * Both constructors and both readers come through here, so a negative value always raises
	 * AssertionError.
	 */
	public void setCoordinate(int r, int c){
        if(r < 0 || c < 0){
            throw new AssertionError();
        }
		row= r;
		column = c;
	}
	
	/**
	 * Writes 65535 straight to the fields without going through the negative check.
	 */
	public void setInvalid(){
		row=65535;
		column=65535;
	}
	
	public void writeExternal(DataOutput output)throws IOException {
		Util.writeUnsignedShort(output, column);
		Util.writeUnsignedShort(output, row);
	}
	
	public void writeExternalReverse(DataOutput output)throws IOException {
		Util.writeUnsignedShort(output, row);
		Util.writeUnsignedShort(output, column);
	}
	
	public void readExternalReverse(DataInput input) throws IOException {
		int r=Util.readUnsignedShort(input);
		int c=Util.readUnsignedShort(input);
		setCoordinate(r,c);
	}
	
	public void readExternal(DataInput input) throws IOException {
		int c=Util.readUnsignedShort(input);
		int r=Util.readUnsignedShort(input);
		setCoordinate(r,c);	
	}
	
	public boolean equals(Coordinate other){

        return((other.row == row) && (other.column == column));
	}
	
	public String toString(){
		return "<"+column+","+row+">";
	}
	
	// Distance on a map that wraps horizontally; the result is the shorter of the direct and the wrapped distance.
	public double distance(Coordinate other, int width){
		// Each squared term and each root is cut to an int, so the result is whole: row and column
		// both differing by 1 give sqrt(2), which becomes 1.
		double comp1= Math.pow(other.row-row, 2);
		comp1= (int)comp1;

        double comp2= Math.pow(other.column-column, 2);
        comp2=(int)comp2;
        double comp3;
		if((other.column-column)>0){
		    comp3= Math.pow((other.column-column-(width*2)), 2);
		}else{
		    comp3=Math.pow((other.column-(column-(width*2))), 2);
		}
		double temp1=Math.sqrt(comp1+comp2);
		double temp2=Math.sqrt(comp1+comp3);
		temp1=(int)temp1;
		temp2=(int)temp2;
		if(temp1<temp2){
			return temp1;
		}else{
			return temp2;
		}
	}

    /**
     * Compares the column first and looks at the row only when the columns are equal.
     */
    public int compareTo(Object obj) {
        Coordinate c=(Coordinate)obj;
        if(column<c.column)
            return -1;
        else if(column>c.column)
            return 1;
        else if(row<c.row)
            return -1;
        else if(row>c.row)
            return 1;
        else return 0;
    }
}
