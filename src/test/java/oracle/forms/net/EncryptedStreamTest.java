/*
 * Checks EncryptedOutputStream against EncryptedInputStream on in-memory arrays. Bytes pass
 * through unchanged until a key is set. A keyed writer's output differs from its input yet reads
 * back with the same key. eflush(n) leaves the first n bytes in clear. The seed buffer and index
 * variables taken from one stream let a new stream, given no key, carry on where the old one
 * stopped, on both the writing and the reading side.
 */
package oracle.forms.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import org.junit.Test;

public class EncryptedStreamTest
{
  /**
   * The writer and reader of each keyed test set this same five-byte key.
   */
  private static final byte[] KEY = { 0x12, (byte)0x9C, (byte)0xAE, 0x7F, 0x01 };

  /**
   * readFully keeps reading until n bytes arrive or throws EOFException, so a short read cannot
   * pass as a shorter result.
   */
  private static byte[] readAll(EncryptedInputStream in, int n) throws Exception
  {
    byte[] b = new byte[n];
    new DataInputStream(in).readFully(b);
    return b;
  }

  @Test
  public void passesPlainBytesBeforeAKeyIsSet() throws Exception
  {
    ByteArrayOutputStream sink = new ByteArrayOutputStream();
    EncryptedOutputStream out = new EncryptedOutputStream(sink);
    out.write("GDay".getBytes());
    // Writing buffers the bytes: nothing reaches the sink before flush.
    assertEquals(0, sink.size());
    out.flush();
    assertArrayEquals("GDay".getBytes(), sink.toByteArray());
    assertEquals(4, out.getBytesCount());
  }

  @Test
  public void readsBackWhatTheOtherSideWrites() throws Exception
  {
    byte[] data = "a message body that goes out enciphered".getBytes();
    ByteArrayOutputStream sink = new ByteArrayOutputStream();
    EncryptedOutputStream out = new EncryptedOutputStream(sink, false);
    out.setEncryptKey(KEY);
    out.write(data, 0, data.length);
    out.flush();
    byte[] wire = sink.toByteArray();
    // Checks only that the wire bytes differ from the plain bytes, not any particular cipher
    // output.
    assertFalse(Arrays.equals(data, wire));

    EncryptedInputStream in = new EncryptedInputStream(new ByteArrayInputStream(wire), false);
    in.setEncryptKey(KEY);
    assertArrayEquals(data, readAll(in, data.length));
  }

  @Test
  public void eflushSendsTheFirstBytesPlainAndDoesNotReadAhead() throws Exception
  {
    byte[] header = "POST / HTTP/1.1\r\n\r\n".getBytes();
    byte[] body = "body".getBytes();
    ByteArrayOutputStream sink = new ByteArrayOutputStream();
    EncryptedOutputStream out = new EncryptedOutputStream(sink, false);
    out.setEncryptKey(KEY);
    out.write(header, 0, header.length);
    out.write(body, 0, body.length);
    // The header is 19 bytes: "POST / HTTP/1.1" is 15, plus two CRLF pairs. eflush(19) must send
    // those 19 bytes as they are, and only the body enciphered.
    out.eflush(header.length);
    byte[] wire = sink.toByteArray();
    assertArrayEquals(header, Arrays.copyOf(wire, header.length));

    ByteArrayInputStream raw = new ByteArrayInputStream(wire);
    // The reader skips the plain header itself, so its decryption starts at the body.
    raw.skip(header.length);
    EncryptedInputStream in = new EncryptedInputStream(raw, false);
    in.setEncryptKey(KEY);
    assertEquals('b', in.read());
    // "body" is 4 bytes. After one read, 3 must still be left in the underlying stream, so the
    // decrypting stream took exactly one byte rather than filling a buffer.
    assertEquals(3, raw.available());
    assertArrayEquals("ody".getBytes(), readAll(in, 3));
  }

  @Test
  public void savedStateContinuesTheSameStream() throws Exception
  {
    byte[] part1 = "first request".getBytes();
    byte[] part2 = "second request".getBytes();

    // one stream writing both parts
    ByteArrayOutputStream whole = new ByteArrayOutputStream();
    EncryptedOutputStream one = new EncryptedOutputStream(whole, false);
    one.setEncryptKey(KEY);
    one.write(part1, 0, part1.length);
    one.flush();
    one.write(part2, 0, part2.length);
    one.flush();

    // two streams, the second restored from the first's state
    ByteArrayOutputStream sink1 = new ByteArrayOutputStream();
    EncryptedOutputStream first = new EncryptedOutputStream(sink1, false);
    first.setEncryptKey(KEY);
    first.write(part1, 0, part1.length);
    first.flush();
    // Taken after the first flush, these arrays hold the cipher position reached after part1.
    int[] seed = first.getSeedBufferCopy();
    int[] index = first.getIndexVars();
    ByteArrayOutputStream sink2 = new ByteArrayOutputStream();
    EncryptedOutputStream second = new EncryptedOutputStream(sink2, false);
    // The second writer gets no key: the seed buffer and index variables alone set it up.
    second.setSeedBuffer(seed);
    second.setIndexVars(index);
    second.write(part2, 0, part2.length);
    second.flush();
    ByteArrayOutputStream joined = new ByteArrayOutputStream();
    joined.write(sink1.toByteArray());
    joined.write(sink2.toByteArray());
    // The joined output must equal the single stream's output, so the restored state continues the
    // key stream rather than starting it again.
    assertArrayEquals(whole.toByteArray(), joined.toByteArray());

    // the reading side carried across two input streams the same way
    EncryptedInputStream in1 = new EncryptedInputStream(new ByteArrayInputStream(sink1.toByteArray()), false);
    in1.setEncryptKey(KEY);
    assertArrayEquals(part1, readAll(in1, part1.length));
    EncryptedInputStream in2 = new EncryptedInputStream(new ByteArrayInputStream(sink2.toByteArray()), false);
    // in2 also gets no key. It continues from in1's state after reading all of part1.
    in2.setSeedBuffer(in1.getSeedBuffer());
    in2.setIndexVars(in1.getIndexVars());
    assertArrayEquals(part2, readAll(in2, part2.length));
  }
}
