/*
 * Holds a playlist's name and id; both are set after construction through setters and read back
 * unchanged.
 */
package com.music.player.mp3.player.cut.audio;

public class playlistobj
{
	String name;
	Long id;
	
	public playlistobj()
	{
		
	}
	
	public void setname(String name)
	{
		this.name = name;
	}
    public void setId(Long id)
    {
	    this.id = id;
    }
 
    public Long getId()
    {
    	return id;
    }
    public  String getName()
    {
        return name;
    }	
	
}
