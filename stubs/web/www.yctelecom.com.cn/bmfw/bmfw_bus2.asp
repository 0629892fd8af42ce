<html><body>
<div class="bus">
<div><ul><li>终点站</li><li>车型</li><li>里程</li><li>发车时间</li></ul></div>
<div><div>浙江</div><div><ul><li>杭州</li><li>大型高一</li><li>410</li><li>06:30 13:10</li></ul><ul><li>宁波</li><li>中型高二</li><li>520</li><li>07:40</li></ul></div></div>
<div><div>江苏</div><div><ul><li>南京</li><li>大型高二</li><li>290</li><li>06:00 08:20 14:00</li></ul></div></div>
<div><div><ul><li>上海</li><li>大型高一</li><li>330</li><li>05:50 09:15</li></ul></div></div>
</div>
<div class="foot">盐城汽车站</div>
</body></html>
