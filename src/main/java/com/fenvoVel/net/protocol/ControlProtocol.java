/*
 * Builds byte packets for camera control: a four-byte header made of group code, version and
 * command ID, followed by a fixed-length payload. ControlPacket's static factories choose the
 * header command ID (PTZ, audio switch, audio play or audio data) and wrap a matching private
 * payload. toBytes then writes the header and the payload, in that order, into a buffer of
 * getByteLength bytes. Each payload has a fixed size, so every packet of a given command has the
 * same length: 56 bytes for PTZ, 55 for the two audio control packets and 107 for audio data.
 */
package com.fenvoVel.net.protocol;

import com.fenvoVel.util.ByteConversion;

import java.nio.ByteBuffer;

public class ControlProtocol
{
    /*
     * 控制协议描述 控制协议分为控制包头和控制包体。
     * 其中控制包头的定义如下：(协议 Version 是0） 
     * typedef struct CMD_PACKET_HEADER { 
     *  uint8_t groupCode;//命令组别码固定 //0xB1 
     *  uint8_t version;// //协议版本号 //0-255（最新为0） 
     *  unsigned short commandID;// //控制Action //短整数范围 
     * } CMD_PACKET;
     * 
     * 注：组别码用来标识命令组别。
     *    协议版本号表示本协议（控制协议）的版本.
     *    
     * 控制码用来区分不同控制功能的,具体定义控制码，见下面介绍
     */

    public static final byte DEFAULT_GROUPCODE = (byte) 0xb1;
    /**
     * Version byte written into every packet header right after the group code.
     */
    public static final byte DEFAULT_VERSION = (byte) 0x00;
    /**
     * Fixed byte length of the authentication string field in PTZ and audio control payloads.
     */
    public static final int LENGTH_AUTHSTR = 50;
    public static final int GSM_LEN = 99;

    /*
     * 控制命令用短整型表示,即2个字节
     */

    public class PTZCommand
    {
        /**
         * Command ID carried in the header of every PTZ packet; the CMD_ values below go into the
         * payload's two-byte command type field instead.
         */
        public static final short COMMAND_PTZ = (short) 0x400;// action号 = 0x0400
        /*
         * 控制命令可直接作为转动或其他控制命令。
         */
        // 停止所有转动操作
        public static final short CMD_STOP = 0x0000;
        // 垂直方向转动命令
        public static final short CMD_TILT_UP = 0x4008;
        public static final short CMD_TILT_DOWN = 0x4010;
        // 水平方向转动命令
        public static final short CMD_PAN_RIGHT = 0x4002;
        public static final short CMD_PAN_LEFT = 0x4004;
        // T+P 转动命令
        public static final short CMD_PT_RIGHTUP = 0x400A;
        public static final short CMD_PT_RIGHTDOWN = 0x4012;
        public static final short CMD_PT_LEFTUP = 0x400C;
        public static final short CMD_PT_LEFTDOWN = 0x4014;
        // 变倍命令(Zoom)
        public static final short CMD_ZOOM_WIDE = 0x4040;
        public static final short CMD_ZOOM_TELE = 0x4020;
        // 聚焦命令(Focus)
        public static final short CMD_FOCUS_NEAR = 0x0001;
        public static final short CMD_FOCUS_FAR = 0x4080;
        // 光圈命令(Iris)
        public static final short CMD_IRIS_CLOSE = 0x0004;
        public static final short CMD_IRIS_OPEN = 0x0002;
        // IPC 自动扫描命令
        public static final short CMD_CAMERA_SCAN = (short) 0x2001;
        public static final short CMD_CAMERA_SCAN_STOP = (short) 0x2002;
   
    }

    /**
     * The byte constants here are audio payload command types, while the short constants are
     * header command IDs.
     */
    public class AudioCommand
    {
    	/*
    	 * 语音播放控制类型，打开播放/关闭播放
    	 */
    	public static final byte CMD_AUDIO_OPEN = 0x01;
    	public static final byte CMD_AUDIO_CLOSE = 0x00;
    	/*
    	 * Action = 0x0402,音频开关(推流)命令
    	 */
    	public static final short COMMAND_SWITCH_AUDIO = (short) 0x0402;
    	
    	/*
    	 * Action = 0x0403,开始或停止发送录制的音频
    	 */
        public static final short COMMAND_PLAY_AUDIO = (short) 0x0403;
        /*
    	 * Action = 0x0404,发送音频流数据
    	 */
        public static final short PLAY_AUDIO_DATA = (short) 0x0404;
    }
    
    public static class ControlPacket
    {
        private byte[] mCommandID = new byte[2];
        private byte mGroupCode = DEFAULT_GROUPCODE;
        private byte mVersion = DEFAULT_VERSION;
        private ControlPayload mPayload;

        /**
         * Converts the command ID to bytes once, at construction; the payload is kept and
         * serialised later by toBytes.
         */
        private ControlPacket(short commandID, ControlPayload payload)
        {
            this.mCommandID = ByteConversion.shortToByteArray(commandID);
            this.mPayload = payload;
        }
        
        /**
         * The buffer from ByteBuffer.allocate starts zero-filled, and array() returns all
         * getByteLength bytes, including any unwritten tail.
         */
        public byte[] toBytes()
        {
            ByteBuffer result = ByteBuffer.allocate(getByteLength());
            result.put(mGroupCode);
            result.put(mVersion);
            result.put(mCommandID);
            result.put(mPayload.toBytes());
            return result.array();
        }
        
        public int getByteLength()
        {
            // Counts the header as four bytes, with the command ID taken as two; for example, a
            // PTZ packet is 4 + 2 + 50 = 56 bytes.
            return 2 + 2 + mPayload.getByteLength();
        }
        
        /**
         * 生成PTZ控制命令包
         * @param commandType 控制命令类型
         * @param AuthStr 认证字符串
         * @return ControlPacket 控制命令包实体类
         */
        public static ControlPacket getPTZPacket(short commandType, String AuthStr)
        {
            // PTZ packets always carry COMMAND_PTZ in the header; the specific pan, tilt, zoom,
            // focus, iris or scan code travels in the payload.
            PTZPayload payload = new PTZPayload(commandType, AuthStr);
            ControlPacket packet = new ControlPacket(ControlProtocol.PTZCommand.COMMAND_PTZ, payload);
            return packet;
        }
        
        /**
         * 生成音频开关控制命令包，即控制推流命令
         * @param commandType 音频控制类型(0x01-打开播放，0x00-关闭播放)
         * @param AuthStr 认证字符串
         * @return ControlPacket 控制命令包实体类
         */
        public static ControlPacket getSoundAudioPacket(byte commandType, String AuthStr)
        {
        	AudioPayload payload = new AudioPayload(commandType, AuthStr);
            // Uses the same payload layout as getMicroAudioPacket; only the header command ID
            // differs (switch rather than play). Either packet is 4 + 1 + 50 = 55 bytes.
            ControlPacket packet = new ControlPacket(ControlProtocol.AudioCommand.COMMAND_SWITCH_AUDIO, payload);
            return packet;
        }
        
        /**
         * 生成音频数据控制命令包，即控制音频录制和停止
         * @param commandType 音频控制类型(0x01-打开播放，0x00-关闭播放)
         * @param AuthStr 认证字符串
         * @return ControlPacket 控制命令包实体类
         */
        public static ControlPacket getMicroAudioPacket(byte commandType, String AuthStr)
        {
        	AudioPayload payload = new AudioPayload(commandType, AuthStr);
            ControlPacket packet = new ControlPacket(ControlProtocol.AudioCommand.COMMAND_PLAY_AUDIO, payload);
            return packet;
        }
        
        /**
         * 生成音频流数据控制命令包
         * @param Len 音频数据长度
         * @param audioData 音频数据
         * @return ControlPacket 控制命令包实体类
         */
        public static ControlPacket getRecordAudioPacket(int Len, byte[] audioData)
        {
        	RecordAudioPayload payload = new RecordAudioPayload(Len, audioData);
            // The length is fixed at 4 + 4 + 99 = 107 bytes whatever Len says; Len is written as
            // given and is not derived from audioData.
            ControlPacket packet = new ControlPacket(ControlProtocol.AudioCommand.PLAY_AUDIO_DATA, payload);
            return packet;
        }
    }

    /**
     * Each payload reports a fixed length, which the packet uses to size its buffer, and writes
     * its fields in wire order.
     */
    private interface ControlPayload {
        public byte[] toBytes();
        public int getByteLength();
    }

    private static class PTZPayload implements ControlPayload
    {
        private byte[] mCommandType = new byte[2];
        private byte[] mAuthStr = new byte[LENGTH_AUTHSTR];
        
        PTZPayload(short commandType, String AuthStr)
        {
            mCommandType = ByteConversion.shortToByteArray(commandType);
            // The bytes come from the platform default charset. Fewer than 50 leave zero padding
            // in toBytes, and more than 50 make toBytes throw BufferOverflowException.
            mAuthStr = AuthStr.getBytes();
        }
        
        @Override
        public byte[] toBytes()
        {
            ByteBuffer result = ByteBuffer.allocate(getByteLength());
            result.put(mCommandType);
            result.put(mAuthStr);
            return result.array();
        }

        @Override
        public int getByteLength()
        {
            // Two command type bytes plus the 50-byte auth field make 52 bytes, regardless of the
            // string's length.
            return 2 + LENGTH_AUTHSTR;
        }
    }
    
    /*
     * 录制音频数据Payload
     */
    private static class RecordAudioPayload implements ControlPayload
    {
        private byte[] mLen = new byte[4];
        private byte[] mAudioData = new byte[GSM_LEN];
        
        RecordAudioPayload(int Len, byte[] audioData)
        {
            mLen = ByteConversion.intToByteArray(Len);
            // Stores the caller's array, not a copy. More than 99 bytes make toBytes throw
            // BufferOverflowException, and fewer are zero-padded.
            mAudioData = audioData;
        }
        
        @Override
        public byte[] toBytes()
        {
            ByteBuffer result = ByteBuffer.allocate(getByteLength());
            result.put(mLen);
            result.put(mAudioData);
            return result.array();
        }

        @Override
        public int getByteLength()
        {
            return 4 + GSM_LEN;
        }
    }
    
    private static class AudioPayload implements ControlPayload
    {
        private byte mCommandType;
        private byte[] mAuthStr = new byte[LENGTH_AUTHSTR];
        
        AudioPayload(byte commandType, String AuthStr)
        {
            mCommandType = commandType;
            // Follows the same auth string rules as PTZPayload: default charset, zero-padded up to
            // 50 bytes, overflow above 50.
            mAuthStr = AuthStr.getBytes();
        }
        
        @Override
        public byte[] toBytes()
        {
            ByteBuffer result = ByteBuffer.allocate(getByteLength());
            result.put(mCommandType);
            result.put(mAuthStr);
            return result.array();
        }

        @Override
        public int getByteLength()
        {
            // One command byte plus the 50-byte auth field make 51 bytes in all.
            return 1 + LENGTH_AUTHSTR;
        }
    }
}
