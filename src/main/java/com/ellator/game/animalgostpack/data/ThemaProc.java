/*
 * Holds one theme's 100-byte save record and persists it through ClbRms to a record store named
 * "TMA" plus the theme index. The record contents and the index stay packed by ClbUtil helpers
 * with Applet.testValue, so GetData and SetData are the way to read or change values.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;

public class ThemaProc {
    public static final int FILE_SIZE = 100;
    private static final String FILE_NAME = "TMA";

    private int themaIndex; //테마의 고유번호 * 테마와 저장파일이 쌍대 관계이므로 파일번호를 대변
    public byte[] data = new byte[FILE_SIZE];


    public ThemaProc(int _index){
        SetThemaIndex(_index);
    }

    /**
     * When the store cannot be opened, the buffer is reset across its full length through
     * PackCipherArrayMemset with 0 instead of keeping its old contents. close runs on both paths,
     * and the result tells whether saved data was read.
     */
    public boolean LoadData(){
        boolean bln_result = false;
        String fileName = FILE_NAME+GetThemaIndex();
        if(ClbRms.open(fileName, false, FILE_SIZE) == true){
            ClbRms.readByteArray(data,0,FILE_SIZE);
            bln_result = true;
        }else{
            //저장파일이 없으면 데이타 전체를 0으로 초기화
            ClbUtil.PackCipherArrayMemset(Applet.testValue, data, 0, 0, data.length);
        }
        ClbRms.close();
        return bln_result;
    }

    /**
     * Writes the whole buffer after opening with true, where LoadData passes false. Returns false
     * when the open fails.
     */
    public boolean SaveData(){
        boolean bln_result = false;
        String fileName =  FILE_NAME + GetThemaIndex();
        if (ClbRms.open(fileName, true, FILE_SIZE) == true) {
            ClbRms.writeByteArray(data, 0, FILE_SIZE);
            bln_result = true;
        }
        ClbRms.close();
        return bln_result;
    }

    //THEMA_INDEX의 GET/SET
    public int GetThemaIndex(){return ClbUtil.GetUnpackValueCipher(Applet.testValue, themaIndex);}
    public void SetThemaIndex(final int _cnt){int _pos = _cnt; themaIndex = ClbUtil.PackValueCipher(Applet.testValue, _pos);}


    public int GetData(final int index){return ClbUtil.GetUnpackCipherByArrayIndex4(Applet.testValue, data, index);}
    public void SetData(final int index, final int value){ClbUtil.SetPackCipherByArrayIndex4(Applet.testValue, data, index, value);}
    /**
     * Unpacks one slot, adds to it and packs it back.
     */
    public void AddData(final int index, final int value){SetData(index, GetData(index)+value);}

}
