package com.lordelin.fruitpaipaipai.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 文件描述：汉字转带声调的拼音
 */
public class HanZiToPinYin {

    /**
     * The first reading of the character, with tone marks; a character without a reading is
     * returned as it is.
     */
    public static String toPinYin(char hanZi) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // pinyin4j allows WITH_TONE_MARK only with WITH_U_UNICODE. Any other v setting makes the
        // call below throw BadHanyuPinyinOutputFormatCombination.
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
        format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
        try {
            // This is null for a character that is not Han. For a character with several readings,
            // only the first is used.
            String[] pinYins = PinyinHelper.toHanyuPinyinStringArray(hanZi, format);
            if (pinYins != null && pinYins.length > 0) {
                // pinyin4j marks the third tone with a breve; pinyin writes it with a caron
                return pinYins[0].replace('ă', 'ǎ').replace('ĕ', 'ě').replace('ĭ', 'ǐ').replace('ŏ', 'ǒ').replace('ŭ', 'ǔ');
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return String.valueOf(hanZi);
    }
}
