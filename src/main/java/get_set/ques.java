package get_set;

/**
 * One exam question as the exam screen shows it: the English and Hindi texts of the question,
 * its six options, instructions and tip, the video of its solution, the right answer, the
 * user's answer and the colour of its cell in the question grid (1 answered, 2 not answered,
 * 3 marked for review, 4 not visited, 5 answered and marked).
 */
public class ques {
    /**
     * check_color_id holds one of the grid codes 1 to 5 listed above. It is 0 until it is set.
     */
    public int id, check_color_id;
    /**
     * The fields ending in h hold the Hindi texts of the question and of options 1 to 6. The
     * others hold the English texts.
     */
    public String que, queh, ans1, ans2, ans3, ans4, ans5, ans6, ans1h, ans2h, ans3h, ans4h, ans5h, ans6h;
    public String que_instration_e, que_instration_h, english_tip, hindi_tip;
    /**
     * Only user_ans and check_color_id have setters. Every field is public, so the others are
     * assigned directly.
     */
    public String videoId, videoStartTime, videoEndTime, right_ans, user_ans;

    public int getId() {
        return id;
    }

    public String getQue() {
        return que;
    }

    public String getQueh() {
        return queh;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }

    public String getAns5() {
        return ans5;
    }

    public String getAns6() {
        return ans6;
    }

    public String getAns1h() {
        return ans1h;
    }

    public String getAns2h() {
        return ans2h;
    }

    public String getAns3h() {
        return ans3h;
    }

    public String getAns4h() {
        return ans4h;
    }

    public String getAns5h() {
        return ans5h;
    }

    public String getAns6h() {
        return ans6h;
    }

    public String getQue_instration_e() {
        return que_instration_e;
    }

    public String getQue_instration_h() {
        return que_instration_h;
    }

    public String getEnglish_tip() {
        return english_tip;
    }

    public String getHindi_tip() {
        return hindi_tip;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoStartTime() {
        return videoStartTime;
    }

    public String getVideoEndTime() {
        return videoEndTime;
    }

    public String getRight_ans() {
        return right_ans;
    }

    public String getUser_ans() {
        return user_ans;
    }

    public void setUser_ans(String user_ans) {
        this.user_ans = user_ans;
    }

    public int getCheck_color_id() {
        return check_color_id;
    }

    public void setCheck_color_id(int check_color_id) {
        this.check_color_id = check_color_id;
    }
}
