-- The paper served as gk_test_1.db (ExamRoutes builds the file from this text; table paper comes from seed.json).
CREATE TABLE ques (id INTEGER PRIMARY KEY, que TEXT, queh TEXT, ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, ans5 TEXT, ans6 TEXT,
  ans1h TEXT, ans2h TEXT, ans3h TEXT, ans4h TEXT, ans5h TEXT, ans6h TEXT, que_instration_e TEXT DEFAULT '',
  que_instration_h TEXT DEFAULT '', english_tip TEXT DEFAULT '', hindi_tip TEXT DEFAULT '', video_id TEXT DEFAULT '',
  video_start_time TEXT DEFAULT '', video_end_time TEXT DEFAULT '', right_ans TEXT);
INSERT INTO ques (id, que, queh, ans1, ans2, ans3, ans4, ans1h, ans2h, ans3h, ans4h, que_instration_e, que_instration_h, english_tip, hindi_tip, right_ans)
  VALUES (1, '<p>What is 2 + 3?</p>', '<p>2 + 3 कितना होता है?</p>', '4', '5', '6', '7', 'चार', 'पाँच', 'छह', 'सात',
  '<p>Each question has one right answer.</p>', '<p>हर प्रश्न का एक ही सही उत्तर है।</p>', '<p>2 + 3 = 5</p>', '<p>2 + 3 = 5 होता है।</p>', 'B');
INSERT INTO ques (id, que, queh, ans1, ans2, ans3, ans4, ans1h, ans2h, ans3h, ans4h, english_tip, hindi_tip, right_ans)
  VALUES (2, '<p>What is the capital of India?</p>', '<p>भारत की राजधानी क्या है?</p>', 'Mumbai', 'New Delhi', 'Kolkata', 'Chennai',
  'मुंबई', 'नई दिल्ली', 'कोलकाता', 'चेन्नई', '<p>New Delhi is the capital.</p>', '<p>नई दिल्ली राजधानी है।</p>', 'B');
INSERT INTO ques (id, que, queh, ans1, ans2, ans3, ans4, ans5, ans6, ans1h, ans2h, ans3h, ans4h, ans5h, ans6h, english_tip, hindi_tip, video_id, video_start_time, video_end_time, right_ans)
  VALUES (3, '<p>How many days are there in a week?</p>', '<p>एक सप्ताह में कितने दिन होते हैं?</p>', '5', '6', '7', '8', '9', '10',
  'पाँच', 'छह', 'सात', 'आठ', 'नौ', 'दस', '<p>A week has seven days.</p>', '<p>सप्ताह में सात दिन होते हैं।</p>',
  'wk7days', '0:0:10', '0:1:0', 'C');
INSERT INTO ques (id, que, queh, ans1, ans2, ans3, ans4, ans1h, ans2h, ans3h, ans4h, right_ans)
  VALUES (4, '<p>At how many degrees Celsius does water freeze?</p>', '<p>पानी कितने डिग्री सेल्सियस पर जमता है?</p>', '0', '10', '50', '100',
  'शून्य', 'दस', 'पचास', 'सौ', 'A');
INSERT INTO ques (id, que, queh, ans1, ans2, ans3, ans4, ans1h, ans2h, ans3h, ans4h, right_ans)
  VALUES (5, '<p>What is 10 divided by 2?</p>', '<p>10 को 2 से भाग देने पर क्या मिलता है?</p>', '2', '4', '5', '8',
  'दो', 'चार', 'पाँच', 'आठ', 'C');
