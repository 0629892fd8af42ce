<html><body>
<table class="train">
<tr><td>车次</td><td>始发站</td><td>终点站</td><td>车型</td><td>发站</td><td>发时</td><td>到站</td><td>到时</td><td>停站</td><td>历时</td><td>硬座</td><td>软座</td><td>硬卧中</td><td>软卧下</td></tr>
<tr><td>K8364</td><td>盐城</td><td>南京</td><td>空调快速</td><td>盐城</td><td>07:12</td><td>南京</td><td>11:05</td><td>6</td><td>3:53</td><td>46</td><td>72</td><td>98</td><td>145</td></tr>
<tr><td>T131</td><td>盐城</td><td>北京</td><td>特快</td><td>盐城</td><td>18:40</td><td>北京</td><td>08:25</td><td>9</td><td>13:45</td><td>163</td><td>248</td><td>291</td><td>452</td></tr>
<tr><td>K298</td><td>淮安</td><td>上海</td><td>空调快速</td><td>盐城</td><td>09:56</td><td>上海</td><td>15:30</td><td>7</td><td>5:34</td><td>81</td><td>124</td><td>152</td><td>231</td></tr>
</table>
</body></html>
