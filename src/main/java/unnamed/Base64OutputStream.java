package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link FilterOutputStream} that Base64-encodes or decodes data written to it
 * and sends the result to another OutputStream.
 */
public final class Base64OutputStream extends FilterOutputStream {

	private byte[] buffer;				// Buffer for holding stream data before writing

	private int bufferPos;				// Position in buffer

	private int bufferSize;				// Indicates whether to encode (3) or decode (4)

	private boolean finished;			// Whether we are finished or not

	private boolean breakLines;			// Break lines at 76 characters?

	private int lineLength;				// Keep track of how long the current line is

	private boolean encode;			// Whether to encode (true) or decode (false)

	private byte[] outputBuffer;		// Output from encoding or decoding operation

	/**
     * Constructs a {@link Base64OutputStream}.
	 *
	 * @param out the <tt>OutputStream</tt> to which data is written.
	 * @param options Specified options (1 encodes, 8 disables line breaks).
	 */
	public Base64OutputStream( final OutputStream out, final int options ) {
		super(out);
        // Line breaks are on unless the DONT_BREAK_LINES bit is set in options; any other bits
        // leave them on.
        breakLines =  ( options & ByteCodec.DONT_BREAK_LINES ) != ByteCodec.DONT_BREAK_LINES;
		encode = (options & 1) == 1;
		// Block size of the input: encoding turns 3 bytes into 4 characters, and decoding turns 4
		// characters into up to 3 bytes.
		bufferSize = (encode ? 3 : 4);
		buffer = new byte[bufferSize];
		bufferPos = 0;
		lineLength = 0;
		finished = false;
		// Four bytes hold one encoded block; a decoded block needs at most three of them.
		outputBuffer = new byte[4];
	}   // end constructor

	/**
	 * Writes the byte to the output stream after
	 * converting to/from Base64 notation.
	 * When encoding, bytes are buffered three
	 * at a time before the output stream actually
	 * gets a write() call.  When decoding, bytes
	 * are buffered four at a time.
	 *
	 * @param theByte Data to write
	 */
	public final void write( int theByte ) throws IOException {

		if ( encode ) {
			// Encode?
			buffer[bufferPos++] = (byte) theByte;
			if ( bufferPos >= bufferSize ) { // Enough to encode.
				out.write( ByteCodec.encodeBlock( outputBuffer, buffer, bufferSize ) );
				// Each full block adds 4 characters, so a newline follows every 19th block (19 × 4
				// = 76).
				lineLength += 4;
				if ( breakLines && lineLength >= 76 ) {
					out.write( 10 );
					lineLength = 0;
				}   // end if: end of line
				bufferPos = 0;
			}   // end if: enough to output
		}else { // Decode
			// Only the low 7 bits index the table, so every byte value, negative ones included,
			// finds an entry. Entries above -5 are kept, -5 is skipped silently, and lower ones
			// throw.
			if ( ByteCodec.decodeTable[theByte & 0x7f] > -5 ) {
				buffer[bufferPos++] = (byte) theByte;
				if ( bufferPos >= bufferSize ) { // Enough to output.
					// decodeBlock returns how many bytes it wrote, which can be fewer than 3.
					int len = ByteCodec.decodeBlock( buffer, 0, outputBuffer, 0 );
					out.write( outputBuffer, 0, len );
					bufferPos = 0;
				} // end if: enough to output
			} else if ( ByteCodec.decodeTable[theByte & 0x7f] != -5 ) {
				throw new IOException( "Invalid character in Base64 data." );
			}   // end else: not white space either
		}   // end else: decoding
	}   // end write


	/**
	 * Calls {@link #write(int)} repeatedly until <var>len</var>
	 * bytes are written.
	 *
	 * @param theBytes array from which to read bytes
	 * @param offset   offset for array
	 * @param len      max number of bytes to read into array
	 */
	public final void write( byte[] theBytes, int offset, int len ) throws IOException {
		// Each byte goes through write(int), so the block buffering and line counting stay the
		// same whichever overload is used.
		for ( int i = 0; i < len; i++ ) write( theBytes[offset + i] );
	}   // end write

	/**
     * Writes any remaining buffered bytes and closes the stream.
	 *
     * @throws IOException if an I/O error occurs.
	 */
	public final void close() throws IOException {
		if (	bufferPos > 0 ) {

            //	only encoding can pad a partial block.
			if ( !encode ) {
				// The underlying stream is closed before the exception, so it is not left open.
				super.close();
				throw new IOException( "Base64 input not properly padded." );
			}

			// Only bufferPos bytes (1 or 2) are passed, so encodeBlock encodes a short final
			// block.
			out.write( ByteCodec.encodeBlock( outputBuffer , buffer, bufferPos ) );

			bufferPos = 0;
		}
		super.close();
        
		// After close, any further write fails with a NullPointerException.
		buffer = null;
		out = null;
	}   // end close

}
