/*
 * Holds a width and height pair that setWidthHeight can change, compared by value in equals and
 * hashCode.
 */
package com.zennetec.analytics;

/**
 * A width and a height, in pixels.
 */
public final class Dimension
{
    private int width;
    private int height;

    /**
     * Both sides stay 0 until setWidthHeight is called.
     */
    public Dimension()
    {
    }

    public Dimension( int width, int height )
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setWidthHeight( int width, int height )
    {
        this.width = width;
        this.height = height;
    }

    /**
     * @return The width divided by the height.
     */
    public double getRatio()
    {
        // The division is done in double, so 1920 by 1080 gives about 1.78. A zero height gives
        // infinity, or NaN when the width is zero too.
        return (double) width / height;
    }

    @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        if( !(o instanceof Dimension) )
        {
            return false;
        }
        Dimension that = (Dimension) o;
        return width == that.width && height == that.height;
    }

    @Override
    public int hashCode()
    {
        return 31 * width + height;
    }
}
