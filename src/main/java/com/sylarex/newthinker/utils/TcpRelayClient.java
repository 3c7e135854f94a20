/*
 * Sends one payload over TCP on whatever thread runs it. It then gathers the reply into a growing
 * byte list until a whole frame has arrived, the stream ends or a read fails, and passes the bytes
 * to the home handle. run opens the socket and writes the payload, then loops over readAvailable,
 * which appends bytes and decides when the frame is complete. If no connection is made, nothing is
 * sent and nothing is reported.
 */
package com.sylarex.newthinker.utils;

import com.sylarex.newthinker.data.GlobalData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public final class TcpRelayClient implements Runnable {
   /**
    * Set true by run on a successful connect and by readAvailable after a multi-byte read. Set
    * false when the socket cannot be opened or is no longer readable.
    */
   private boolean connected;
   /**
    * The only exit condition of run's read loop. It is set when the header length matches the byte
    * count, at end of stream, or on a read error, which includes the 10-second read time-out.
    */
   private boolean frameComplete;
   private String host;
   private InputStream inputStream;
   private OutputStream outputStream;
   private byte[] payload;
   private short port;
   /**
    * Accumulates every byte read across readAvailable calls and is never cleared in this class, so
    * it holds exactly one reply.
    */
   private ArrayList<Byte> receivedBytes;
   private Socket socket;


   /**
    * The first host and port assignments are replaced by the arguments. port is a short, so only
    * ports up to 32767 can be given.
    */
   public TcpRelayClient(byte[] payload, String host, short port) {
      this.connected = false;
      this.host = "203.0.113.10";
      this.port = (short)9618;
      this.receivedBytes = new ArrayList<Byte>();
      this.payload = payload;
      this.host = host;
      this.port = port;
   }

   /**
    * Blocks on read() for one byte, then takes whatever available() reports without waiting,
    * appending both to receivedBytes. Returns the bytes that followed the first one, or null if
    * there were none.
    */
   private byte[] readAvailable(Socket source) {
      byte[] chunk = null;
      try {
         if(source.isConnected() && !source.isInputShutdown()) {
            if(this.inputStream == null) {
               InputStream stream = source.getInputStream();
               this.inputStream = stream;
            }

            // Blocks until a byte arrives, the stream ends, or the 10-second time-out set in run
            // expires.
            int firstByte = this.inputStream.read();
            if(firstByte != -1) {
               ArrayList<Byte> bytes = this.receivedBytes;
               Byte first = Byte.valueOf((byte)firstByte);
               bytes.add(first);
               int available = this.inputStream.available();
               // available() can be 0; then only the single byte is stored and the next loop pass
               // reads again.
               if(available > 0) {
                  chunk = new byte[available];
                  this.inputStream.read(chunk);
                  boolean isConnected = true;
                  this.connected = isConnected;

                  for(int index = 0; index < available; ++index) {
                     byte value = chunk[index];
                     ArrayList<Byte> target = this.receivedBytes;
                     Byte boxed = Byte.valueOf(value);
                     target.add(boxed);
                  }
               }

               // bytes 3-6 hold the big-endian body length; a whole frame is that body plus a 7-byte header
               if(this.receivedBytes.size() > 7) {
                  byte[] lengthBytes = new byte[]{this.receivedBytes.get(3).byteValue(), this.receivedBytes.get(4).byteValue(), this.receivedBytes.get(5).byteValue(), this.receivedBytes.get(6).byteValue()};
                  // Masking with 255 keeps each byte unsigned; e.g. header bytes 00 00 01 02 give
                  // 258, so the frame is complete at 265 bytes.
                  int bodyLength = (lengthBytes[0] & 255) << 24 | (lengthBytes[1] & 255) << 16 | (lengthBytes[2] & 255) << 8 | lengthBytes[3] & 255;
                  if(7 + bodyLength == this.receivedBytes.size()) {
                     this.frameComplete = true;
                  }
               }
            } else {
               // -1 means the peer closed its side, so the bytes gathered so far are taken as the
               // frame.
               this.frameComplete = true;
            }
         } else {
            // A disconnected or input-shut socket only clears connected; frameComplete keeps its
            // value.
            this.connected = false;
         }
      } catch (IOException e) {
         // Any read error, the socket time-out included, ends the read loop with the bytes
         // collected so far.
         this.frameComplete = true;
         e.printStackTrace();
      }

      return chunk;
   }

   @Override
   public final void run() {
      try {
         String targetHost = this.host;
         short targetPort = this.port;
         Socket firstSocket = new Socket(targetHost, targetPort);
         this.socket = firstSocket;
         // Reads block for at most 10 seconds; a time-out reaches readAvailable as an IOException.
         this.socket.setSoTimeout(10000);
         if(this.socket.isConnected() && !this.socket.isClosed()) {
            boolean isConnected = true;
            this.connected = isConnected;
         } else {
            // Tries the connection once more after a one-second pause.
            try {
               Thread.sleep(1000L);
               String retryHost = this.host;
               short retryPort = this.port;
               Socket retrySocket = new Socket(retryHost, retryPort);
               this.socket = retrySocket;
               if(this.socket.isConnected() && !this.socket.isClosed()) {
                  this.connected = true;
               } else {
                  this.connected = false;
               }
            } catch (InterruptedException e) {
               boolean isConnected = false;
               this.connected = isConnected;
               e.printStackTrace();
            }
         }
      } catch (IOException e) {
         // A failed connect leaves connected false, which skips the send and the read loop
         // entirely.
         boolean isConnected = false;
         this.connected = isConnected;
         e.printStackTrace();
      }

      if(this.connected) {
         byte[] data = this.payload;
         Socket target = this.socket;
         synchronized(this) {
            try {
               boolean closed = target.isClosed();
               if(closed) {
                  target.close();
               } else {
                  OutputStream stream = target.getOutputStream();
                  this.outputStream = stream;
                  // The whole payload is written once, and the read loop starts whether or not
                  // this write succeeded.
                  this.outputStream.write(data);
               }
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Each pass with an open socket makes one blocking readAvailable call, until
         // frameComplete is set.
         while(true) {
            if(this.frameComplete) {
               if(this.outputStream != null) {
                  try {
                     this.outputStream.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(this.inputStream != null) {
                  try {
                     this.inputStream.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(this.socket.isInputShutdown()) {
                  try {
                     this.socket.shutdownInput();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(this.socket.isOutputShutdown()) {
                  try {
                     this.socket.shutdownOutput();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(this.socket.isConnected()) {
                  try {
                     this.socket.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               // Unboxes the collected list into an array; e.g. 265 collected bytes give a
               // 265-byte frame.
               byte[] frame = new byte[this.receivedBytes.size()];

               int index;
               for(index = 0; index < frame.length; ++index) {
                  ArrayList<Byte> bytes = this.receivedBytes;
                  byte value = bytes.get(index).byteValue();
                  frame[index] = value;
               }

               // Replies shorter than the 7-byte header are dropped. Otherwise the full frame,
               // header included, is handed to homeRecvTCPData.
               if(frame.length >= 7) {
                  index = frame.length - 7;
                  byte[] body = new byte[index];

                  for(int source = 7; source < frame.length; ++source) {
                     int dest = source - 7;
                     byte value = frame[source];
                     body[dest] = value;
                  }

                  GlobalData.soLib.homeHandle.homeRecvTCPData(frame);
               }
               break;
            }

            boolean closed = this.socket.isClosed();
            if(!closed) {
               this.readAvailable(this.socket);
            }
         }
      }

   }
}
